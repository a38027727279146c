/*
 * Sets a row holder's isSwiped flag once the fade-in started by transitionToDeleteMode ends, so
 * the flag turns true only after the unfollow control is fully shown.
 */
package com.galledor.cam.grid.follow.followlist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DeleteModeEndListener extends AnimatorListenerAdapter {
    final NewFollowItemAdapterDelegate.FollowItemViewHolder holder;

    DeleteModeEndListener(NewFollowItemAdapterDelegate.FollowItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        holder.isSwiped = true;
    }
}
