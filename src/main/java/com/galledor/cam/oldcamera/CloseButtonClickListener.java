/*
 * Forwards a close-button tap to the controller, passing the view's activity so the controller can
 * close the camera screen.
 */
package com.galledor.cam.oldcamera;

import android.view.View;

final class CloseButtonClickListener implements View.OnClickListener
{
    final CameraView cameraView;

    CloseButtonClickListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.controller.handleClosingCameraActivity(cameraView.activity);
    }
}
