package com.galledor.cam.grid.follow.followlist;

import android.support.v7.widget.RecyclerView;

final class OverdrawChildDrawingOrderCallback implements RecyclerView.ChildDrawingOrderCallback {
    final ItemTouchHelper touchHelper;
    OverdrawChildDrawingOrderCallback(ItemTouchHelper itemTouchHelper) {
        touchHelper = itemTouchHelper;
    }

    @Override
    public final int onGetChildDrawingOrder(int i, int i2) {
        // With no overdraw child, the normal order is kept.
        if (touchHelper.overdrawChild == null) {
            return i2;
        }
        // The index is cached until reset to -1. Example: with 5 children and the overdraw child
        // at 2, the order is 0, 1, 3, 4, 2.
        int i3 = touchHelper.overdrawChildPosition;
        if (i3 == -1) {
            i3 = touchHelper.recyclerView.indexOfChild(touchHelper.overdrawChild);
            touchHelper.overdrawChildPosition = i3;
        }
        // The overdrawn child is drawn last; children after it shift down by one
        return i2 == i + -1 ? i3 : i2 < i3 ? i2 : i2 + 1;
    }
}
