package com.galledor.cam.grid.follow.followlist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Clears a holder's isSwiped flag when the slide back out of delete mode ends. It pairs with
 * DeleteModeEndListener, which sets the flag on entry.
 */
final class SwipeEndListener extends AnimatorListenerAdapter {
    final NewFollowItemAdapterDelegate.FollowItemViewHolder holder;

    SwipeEndListener(NewFollowItemAdapterDelegate.FollowItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        holder.isSwiped = false;
    }
}
