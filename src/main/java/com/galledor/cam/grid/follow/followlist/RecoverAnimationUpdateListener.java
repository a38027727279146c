/*
 * Animator update listener that copies the current animated fraction into its RecoverAnimation on
 * each update, so that object's fraction field follows the animator's progress.
 */
package com.galledor.cam.grid.follow.followlist;

import android.support.v4.animation.AnimatorUpdateListenerCompat;
import android.support.v4.animation.ValueAnimatorCompat;

final class RecoverAnimationUpdateListener implements AnimatorUpdateListenerCompat {
    final RecoverAnimation recoverAnimation;
    final ItemTouchHelper touchHelper;
    RecoverAnimationUpdateListener(RecoverAnimation recoverAnimation, ItemTouchHelper itemTouchHelper) {
        this.recoverAnimation = recoverAnimation;
        touchHelper = itemTouchHelper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimatorCompat valueAnimatorCompat) {
        recoverAnimation.fraction = valueAnimatorCompat.getAnimatedFraction();
    }
}
