package com.galledor.cam.oldcamera;

import android.view.View;

/**
 * A tap on the shutter starts an asynchronous capture.
 */
final class ShutterClickListener implements View.OnClickListener
{
    final CameraView cameraView;

    ShutterClickListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.controller.takePictureAsync(cameraView.getContext());
    }
}
