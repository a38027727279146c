/*
 * Routes a click on its button to the view's controller, which toggles the advanced feature panel.
 */
package com.galledor.cam.camera;

import android.view.View;

final class AdvancedButtonClickListener implements View.OnClickListener {
    final AdvancedCameraView view;

    AdvancedButtonClickListener(AdvancedCameraView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.view.controller.toggleAdvancedFeaturePanel();
    }
}
