/*
 * Reorders child drawing so the helper's overdraw child is painted last; with no such child the
 * natural order is kept. The child's index is looked up only while the cached position is -1, then
 * stored back in the helper.
 */
package com.galledor.cam.grid.follow.followlist;

import android.support.v7.widget.RecyclerView;

final class OverdrawChildDrawingOrderCallback implements RecyclerView.ChildDrawingOrderCallback {
    final ItemTouchHelper touchHelper;
    OverdrawChildDrawingOrderCallback(ItemTouchHelper itemTouchHelper) {
        touchHelper = itemTouchHelper;
    }

    @Override
    public final int onGetChildDrawingOrder(int childCount, int i) {
        if (touchHelper.overdrawChild == null) {
            return i;
        }
        int overdrawIndex = touchHelper.overdrawChildPosition;
        if (overdrawIndex == -1) {
            overdrawIndex = touchHelper.recyclerView.indexOfChild(touchHelper.overdrawChild);
            touchHelper.overdrawChildPosition = overdrawIndex;
        }
        // The overdrawn child is drawn last; children after it shift down by one
        return i == childCount + -1 ? overdrawIndex : i < overdrawIndex ? i : i + 1;
    }
}
