/*
 * Selects ISO as the active advanced feature when its button is clicked, by passing the ISO value
 * to the view's controller.
 */
package com.galledor.cam.camera;

import android.view.View;

final class IsoButtonClickListener implements View.OnClickListener {
    final AdvancedCameraView view;

    IsoButtonClickListener(AdvancedCameraView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.view.controller.selectAdvancedFeature(AdvancedCameraController
                .ADVANCED_FEATURE.ISO);
    }
}
