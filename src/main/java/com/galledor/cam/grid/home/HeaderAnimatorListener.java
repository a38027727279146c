/*
 * Keeps GridHomeActivity's animating and headerHidden fields in step with one header animation.
 */
package com.galledor.cam.grid.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HeaderAnimatorListener extends AnimatorListenerAdapter {
    final GridHomeActivity activity;
    final float targetTranslation;

    HeaderAnimatorListener(GridHomeActivity activity, float targetTranslation) {
        this.activity = activity;
        this.targetTranslation = targetTranslation;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        activity.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.animating = false;
        // A target of 0 means the header is shown, and any other target, such as -120 for a 120 px
        // header, means it is hidden. The flag is set only when the animation ends.
        activity.headerHidden = (targetTranslation != 0);
    }
}
