/*
 * Forwards each click on its button to the view's controller, which cycles through the overlay
 * modes.
 */
package com.galledor.cam.camera;

import android.view.View;

final class GridButtonClickListener implements View.OnClickListener {
    final AdvancedCameraView view;

    GridButtonClickListener(AdvancedCameraView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.view.controller.cycleOverlayMode();
    }
}
