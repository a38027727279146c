/*
 * Implements the support library's ItemTouchUIUtil by moving an item view through translation
 * alone. onDraw shifts the view by the drag or swipe offset, clearView puts it back at zero, and
 * the other two callbacks draw nothing. ElevatedItemTouchUIUtil builds on these through super.
 */
package com.galledor.cam.grid.follow.followlist;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

/**
 * Moves the item view by translation while it is dragged or swiped.
 */
class DefaultItemTouchUIUtil implements ItemTouchUIUtil {
    @Override
    public void clearView(View view) {
        // Both axes are reset so that a view recycled after a drag or swipe does not keep its last
        // offset.
        ViewCompat.setTranslationX(view, 0f);
        ViewCompat.setTranslationY(view, 0f);
    }

    @Override
    public void onSelected(View view) {
        // do nothing
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView,
                       View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ViewCompat.setTranslationX(view, dX);
        ViewCompat.setTranslationY(view, dY);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view,
                           float dX, float dY, int actionState, boolean isCurrentlyActive) {}
}
