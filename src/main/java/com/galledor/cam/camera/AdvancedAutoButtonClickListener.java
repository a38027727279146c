/*
 * Forwards each click on its button to the view's controller, which handles it through
 * autoButtonPressed.
 */
package com.galledor.cam.camera;

import android.view.View;

final class AdvancedAutoButtonClickListener implements View.OnClickListener {
    final AdvancedCameraView view;

    AdvancedAutoButtonClickListener(AdvancedCameraView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.view.controller.autoButtonPressed();
    }
}
