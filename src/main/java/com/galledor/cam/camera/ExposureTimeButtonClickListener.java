/*
 * Selects exposure time as the active advanced feature when its button is clicked, passing the
 * EXPOSURE_TIME value of ADVANCED_FEATURE to the view's controller.
 */
package com.galledor.cam.camera;

import android.view.View;

final class ExposureTimeButtonClickListener implements View.OnClickListener {
    final AdvancedCameraView view;

    ExposureTimeButtonClickListener(AdvancedCameraView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.view.controller.selectAdvancedFeature(AdvancedCameraController.ADVANCED_FEATURE
                .EXPOSURE_TIME);
    }
}
