/*
 * Selects focal distance as the active advanced feature when its button is clicked, passing
 * FOCAL_DISTANCE to the view's controller.
 */
package com.galledor.cam.camera;

import android.view.View;

final class FocusButtonClickListener implements View.OnClickListener {
    final AdvancedCameraView view;

    FocusButtonClickListener(AdvancedCameraView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.view.controller.selectAdvancedFeature(AdvancedCameraController
                .ADVANCED_FEATURE.FOCAL_DISTANCE);
    }
}
