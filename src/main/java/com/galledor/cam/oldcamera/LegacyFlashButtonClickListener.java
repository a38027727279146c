/*
 * Forwards a tap on the legacy flash button to the controller, which cycles the flash mode using
 * the view's context.
 */
package com.galledor.cam.oldcamera;

import android.view.View;

final class LegacyFlashButtonClickListener implements View.OnClickListener
{
    final CameraView cameraView;

    LegacyFlashButtonClickListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.controller.cycleFlashMode(cameraView.getContext());
    }
}
