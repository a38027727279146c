package com.galledor.cam.oldcamera;

import android.view.View;

/**
 * A tap closes the camera activity through the controller, without press feedback.
 */
final class CloseActivityClickListener implements View.OnClickListener
{
    final CameraView cameraView;

    CloseActivityClickListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.controller.handleClosingCameraActivity(cameraView.activity);
    }
}
