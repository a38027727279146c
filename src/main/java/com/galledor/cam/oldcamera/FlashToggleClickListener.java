package com.galledor.cam.oldcamera;

import android.view.View;

/**
 * Each tap moves the flash to its next mode.
 */
final class FlashToggleClickListener implements View.OnClickListener
{
    final CameraView cameraView;

    FlashToggleClickListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.controller.cycleFlashMode(cameraView.getContext());
    }
}
