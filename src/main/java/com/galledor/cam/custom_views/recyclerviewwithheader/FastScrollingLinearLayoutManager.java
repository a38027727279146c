/*
 * A LinearLayoutManager whose smooth scroll to a position hands a FastScrollSmoothScroller an
 * estimated pixel distance and a fixed duration. The duration is 800 ms unless the constructor
 * sets another. The distance comes from the first attached child, taking its height as every
 * item's height.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FastScrollingLinearLayoutManager extends LinearLayoutManager {
    private int scrollDuration = 800;

    public FastScrollingLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Control the fast scrolling by an explicit amount
     */
    public FastScrollingLinearLayoutManager(Context context, int duration) {
        super(context);
        scrollDuration = duration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state,
                                       int position) {
        // getChildAt(0) supplies the item height; with no attached child, the default scroll is used.
        final View firstVisibleChild = recyclerView.getChildAt(0);
        if (firstVisibleChild == null) {
            super.smoothScrollToPosition(recyclerView, state, position);
            return;
        }
        final int itemHeight = firstVisibleChild.getHeight();
        final int visiblePosition = recyclerView.getChildPosition(firstVisibleChild);
        // Example: first visible item 3, target 10 and items 200 px tall give 1400 px. When the
        // target is the first visible item, the distance falls back to how far that item's top is
        // offset within the list.
        final int distanceInPixels = Math.abs((visiblePosition - position) * itemHeight);
        final int realDistance = distanceInPixels == 0 ? (int) Math.abs(
                firstVisibleChild.getY()) : distanceInPixels;
        final FastScrollSmoothScroller smoothScroller = new FastScrollSmoothScroller(
                this,
                recyclerView.getContext(),
                realDistance,
                scrollDuration);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
