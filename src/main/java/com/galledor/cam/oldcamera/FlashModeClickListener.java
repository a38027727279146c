package com.galledor.cam.oldcamera;

import android.view.View;

/**
 * Each tap advances the flash mode one step through the controller.
 */
final class FlashModeClickListener implements View.OnClickListener
{
    final CameraView cameraView;

    FlashModeClickListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.controller.cycleFlashMode(cameraView.getContext());
    }
}
