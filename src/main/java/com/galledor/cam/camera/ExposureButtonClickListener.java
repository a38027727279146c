/*
 * Selects exposure compensation as the active advanced feature when its button is clicked, passing
 * EXPOSURE_COMP to the view's controller.
 */
package com.galledor.cam.camera;

import android.view.View;

final class ExposureButtonClickListener implements View.OnClickListener {
    final AdvancedCameraView view;

    ExposureButtonClickListener(AdvancedCameraView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.view.controller.selectAdvancedFeature(AdvancedCameraController
                .ADVANCED_FEATURE.EXPOSURE_COMP);
    }
}
