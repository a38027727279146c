package com.galledor.cam.camera;

import android.view.View;

final class ToggleFeaturePanelClick implements View.OnClickListener {
    final AdvancedCameraView view;

    ToggleFeaturePanelClick(AdvancedCameraView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Each click toggles the advanced feature panel; the clicked view is not used.
        this.view.controller.toggleAdvancedFeaturePanel();
    }
}
