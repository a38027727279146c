package com.galledor.cam.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ConditionalCallbackAnimatorListener extends AnimatorListenerAdapter {
    final AdvancedCameraView view;
    final boolean show;
    ConditionalCallbackAnimatorListener(AdvancedCameraView view, boolean show) {
        this.view = view;
        this.show = show;
    }
    @Override
    public final void onAnimationEnd(Animator animation) {
        // The tutorial appears only after the animation ends, and only when show was true;
        // otherwise nothing happens.
        if (show) {
            view.showTutorial();
        }
    }
}
