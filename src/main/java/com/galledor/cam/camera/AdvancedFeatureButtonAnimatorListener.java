/*
 * Applies a clickable flag to the view's advanced feature button when an animation ends, so the
 * change waits for the animation to finish rather than taking effect when it starts.
 */
package com.galledor.cam.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AdvancedFeatureButtonAnimatorListener extends AnimatorListenerAdapter {
    final AdvancedCameraView view;
    final boolean clickable;

    /**
     * Makes the advanced feature button clickable or unclickable
     * when the animation concludes.
     */
    AdvancedFeatureButtonAnimatorListener(AdvancedCameraView view, boolean clickable) {
        this.view = view;
        this.clickable = clickable;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The flag is fixed when the listener is built, so a listener made with false leaves the
        // button unclickable after the animation.
        view.advancedFeatureButton.setClickable(clickable);
    }
}
