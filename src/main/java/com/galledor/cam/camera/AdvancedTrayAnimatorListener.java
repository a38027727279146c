package com.galledor.cam.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AdvancedTrayAnimatorListener extends AnimatorListenerAdapter {
    final AdvancedCameraView view;
    final float targetX;
    final CameraModel model;

    /**
     * Hides the advanced settings tray once its animation ends, moves it back to the given x
     * and shows the advanced feature controls again.
     */
    AdvancedTrayAnimatorListener(AdvancedCameraView view, float targetX, CameraModel model) {
        this.view = view;
        this.targetX = targetX;
        this.model = model;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The tray is hidden before it is moved back, so the reset to targetX is not visible.
        view.advancedSettingsTray.setVisibility(View.INVISIBLE);

        view.advancedSettingsTray.setX(targetX);

        // Icon, feature panel and slider all read the same model, so they match the current
        // feature.
        view.setAdvancedFeatureButtonIcon(model);

        view.updateAdvancedSliderLayout(model);
        view.updateAdvancedSlider(model);
        // These controls come back only once the tray animation has ended.
        view.advancedFeatureButton.setVisibility(View.VISIBLE);
        view.captureButton.setVisibility(View.VISIBLE);
        AdvancedCameraView.thumbnailButton.setVisibility(View.VISIBLE);
    }
}
