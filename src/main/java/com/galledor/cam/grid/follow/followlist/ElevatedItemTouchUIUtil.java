/*
 * Extends the translation-only helper so the active row draws above its siblings while it moves.
 * onDraw raises the view's elevation once and stores the old value in a view tag. clearView reads
 * that tag back, restores the elevation and empties the tag before the parent resets the
 * translation. That tag is the only state shared by the two calls, so clearView has to run after
 * each drag before a later drag can raise the view again.
 */
package com.galledor.cam.grid.follow.followlist;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galledor.cam.R;

/**
 * Raises the active item above its siblings and restores its elevation afterwards.
 */
final class ElevatedItemTouchUIUtil extends DefaultItemTouchUIUtil {
    @Override
    public final void onDraw(Canvas c, RecyclerView recyclerView,
                             View viewHolderView, float dX, float dY, int actionState,
                             boolean isCurrentlyActive) {
        if (isCurrentlyActive) {
            Object lastElevationValue = viewHolderView.getTag(R.id.item_touch_helper_previous_elevation);

            // A tag that is already set means this drag has raised the view, so the sibling scan
            // runs once per drag rather than on every frame. Example: siblings at elevation 0, 2
            // and 4 give the row 4 + 1 = 5.
            if (lastElevationValue == null) {
                Float lastElevation = ViewCompat.getElevation(viewHolderView);
                float maxElevation = 0f;
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = recyclerView.getChildAt(i);
                    if (child == viewHolderView) continue;

                    final float elevation = ViewCompat.getElevation(child);
                    if (elevation > maxElevation) maxElevation = elevation;

                }
                ViewCompat.setElevation(viewHolderView, maxElevation + 1);
                viewHolderView.setTag(R.id.item_touch_helper_previous_elevation,
                                      lastElevation);
            }
        }
        super.onDraw(c, recyclerView, viewHolderView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final void clearView(View view) {
        final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag != null && tag instanceof Float) {
            ViewCompat.setElevation(view, (Float) tag);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        super.clearView(view);
    }
}
