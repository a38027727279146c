/*
 * Delivers a finished swipe to the callback's onSwiped. This happens only while the RecyclerView
 * exists and is attached, the animation is not detached, and the holder still has an adapter
 * position. While item animations or recover animations run, it reposts itself and tries again. If
 * any precondition fails, the swipe is dropped without a repost.
 */
package com.galledor.cam.grid.follow.followlist;

import android.support.v7.widget.RecyclerView;

final class SwipeSettleRunnable implements Runnable {
    final RecoverAnimation animation;
    final ItemTouchHelper touchHelper;
    final int swipeDirection;

    SwipeSettleRunnable(ItemTouchHelper itemTouchHelper, RecoverAnimation animation, int i) {
        touchHelper = itemTouchHelper;
        this.animation = animation;
        swipeDirection = i;
    }

    @Override
    public final void run() {
        RecyclerView.ItemAnimator itemAnimator;
        if (touchHelper.recyclerView != null && touchHelper.recyclerView.isAttachedToWindow() && !animation.detached
                && animation.viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            itemAnimator = touchHelper.recyclerView.getItemAnimator();
            // Wait until running item and recover animations finish before dispatching the swipe
            if (itemAnimator != null && itemAnimator.isRunning(null) || touchHelper.hasRunningRecoverAnim()) {
                touchHelper.recyclerView.post(this);
            } else {
                touchHelper.callback.onSwiped(animation.viewHolder, swipeDirection);
            }
        }
    }
}
