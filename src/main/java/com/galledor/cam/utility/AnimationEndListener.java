package com.galledor.cam.utility;

import android.view.animation.Animation;

/**
 * An AnimationListener for listeners that only need onAnimationEnd.
 */
abstract class AnimationEndListener implements Animation.AnimationListener {

    AnimationEndListener(byte unused) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
