package com.galledor.cam.oldcamera;

import android.view.View;

/**
 * Each tap moves the overlay to its next mode.
 */
final class OverlayCycleClickListener implements View.OnClickListener
{
    final CameraView cameraView;

    OverlayCycleClickListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.controller.cycleOverlayMode(cameraView.getContext());
    }
}
