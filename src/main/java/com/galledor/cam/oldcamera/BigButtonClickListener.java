/*
 * Forwards a tap on the big button to the camera view's controller, which toggles big-button mode
 * using the view's context.
 */
package com.galledor.cam.oldcamera;

import android.view.View;

final class BigButtonClickListener implements View.OnClickListener
{
    final CameraView cameraView;

    BigButtonClickListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.controller.toggleBigButtonMode(cameraView.getContext());
    }
}
