/*
 * Forwards a flash-button tap to the controller, which cycles the flash mode using the view's
 * context.
 */
package com.galledor.cam.oldcamera;

import android.view.View;

final class FlashButtonClickListener implements View.OnClickListener
{
    final CameraView cameraView;

    FlashButtonClickListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.controller.cycleFlashMode(cameraView.getContext());
    }
}
