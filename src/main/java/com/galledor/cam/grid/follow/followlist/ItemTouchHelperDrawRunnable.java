/*
 * Keeps auto-scrolling while an item is selected. Each run scrolls if needed, lets the helper move
 * the selected item, and posts itself for the next animation frame. It stops when nothing is
 * selected or no scroll happens.
 */
package com.galledor.cam.grid.follow.followlist;

import android.support.v4.view.ViewCompat;

final class ItemTouchHelperDrawRunnable implements Runnable {
    final ItemTouchHelper touchHelper;
    ItemTouchHelperDrawRunnable(ItemTouchHelper itemTouchHelper) {
        touchHelper = itemTouchHelper;
    }

    @Override
    public final void run() {
        if (touchHelper.selected != null && touchHelper.scrollIfNecessary()) {
            // Rechecked after scrolling, so moveIfNecessary is never handed a null holder.
            if (touchHelper.selected != null) {
                touchHelper.moveIfNecessary(touchHelper.selected);
            }
            // Pending posts of the helper's scrollRunnable are removed before this runnable
            // reposts itself.
            touchHelper.recyclerView.removeCallbacks(touchHelper.scrollRunnable);
            ViewCompat.postOnAnimation(touchHelper.recyclerView, this);
        }
    }
}
