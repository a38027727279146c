/*
 * Forwards an overlay-button tap to the controller, which cycles the overlay mode using the view's
 * context.
 */
package com.galledor.cam.oldcamera;

import android.view.View;

final class OverlayButtonClickListener implements View.OnClickListener
{
    final CameraView cameraView;

    OverlayButtonClickListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.controller.cycleOverlayMode(cameraView.getContext());
    }
}
