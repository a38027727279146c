/*
 * Passes a click on its button to the view's controller, which toggles the advanced feature tray.
 */
package com.galledor.cam.camera;

import android.view.View;

final class AdvancedFeatureButtonClickListener implements View.OnClickListener {
    final AdvancedCameraView view;

    AdvancedFeatureButtonClickListener(AdvancedCameraView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.view.controller.toggleAdvancedFeatureTray();
    }
}
