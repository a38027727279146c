package com.galledor.cam.camera;

import android.view.View;

/**
 * Simple onclickListener that gets the ui color toggled.
 */
final class UiColorButtonClickListener implements View.OnClickListener {

    final AdvancedCameraView view;

    UiColorButtonClickListener(AdvancedCameraView view) {
        this.view = view;
    }

    /**
     * Each click only forwards to the controller; this listener keeps no state.
     */
    @Override public final void onClick(View v) {
        view.controller.toggleUIColor();
    }

}
