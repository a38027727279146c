/*
 * Shows the detail activity's elements once an animation ends; the other animator callbacks keep
 * the empty behaviour of the adapter base.
 */
package com.galledor.cam.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DetailElementsAnimatorListener extends AnimatorListenerAdapter {
    final BaseDetailActivity activity;

    DetailElementsAnimatorListener(BaseDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.showDetailActivityElements();
    }
}
