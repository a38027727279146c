/*
 * Gives the thumbnail button press feedback and opens the library activity on click. Focus dims
 * the button to 0.4 alpha, and moving out restores full alpha.
 */
package com.galledor.cam.camera;

import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class ThumbnailTouchListener extends VscoOnTouchListener {

    final AdvancedCameraView view;

    ThumbnailTouchListener(AdvancedCameraView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onFocus(View v) {
        AdvancedCameraView.thumbnailButton.setAlpha(.4f);
    }

    @Override
    public final void onMovingOutTheView(View v) {
        AdvancedCameraView.thumbnailButton.setAlpha(1f);
    }


    @Override
    public final void onClick(View v) {
        // Alpha is reset before switching activities, so the button is not left dimmed when the
        // camera screen comes back.
        AdvancedCameraView.thumbnailButton.setAlpha(1f);

        // and switch over to the library activity
        CameraUtility.openLibraryActivity(view.activity);
    }
}
