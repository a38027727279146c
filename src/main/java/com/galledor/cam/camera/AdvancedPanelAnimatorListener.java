package com.galledor.cam.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AdvancedPanelAnimatorListener extends AnimatorListenerAdapter {
    final AdvancedCameraView view;
    final float targetY;

    /**
     * Hides the advanced slider panel once its animation ends, moves it back to the given y
     * and shows the capture and thumbnail buttons again.
     */
    AdvancedPanelAnimatorListener(AdvancedCameraView view, float targetY) {
        this.view = view;
        this.targetY = targetY;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The panel is hidden before it moves back to targetY, so the jump is not seen.
        view.advancedSliderPanel.setVisibility(View.INVISIBLE);

        view.advancedSliderPanel.setY(targetY);
        // The capture and thumbnail buttons return only after the panel's animation has ended.
        view.captureButton.setVisibility(View.VISIBLE);
        AdvancedCameraView.thumbnailButton.setVisibility(View.VISIBLE);
    }
}
