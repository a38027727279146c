/*
 * Shows the camera's generic error message in the view's activity when run. It passes
 * Utility.showErrorMessage an ErrorDismissListener built around this runnable.
 */
package com.galledor.cam.camera;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class FatalErrorRunnable implements Runnable {
    final AdvancedCameraView view;

    FatalErrorRunnable(AdvancedCameraView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        Utility.showErrorMessage(
                view.getResources().getString(R.string.camera_generic_error),
                view.activity,
                new ErrorDismissListener(this));
    }
}
