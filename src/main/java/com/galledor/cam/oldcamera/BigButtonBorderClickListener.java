/*
 * Clicking the big button's border asks the camera view's controller to take a picture, passing
 * that view's context.
 */
package com.galledor.cam.oldcamera;

import android.view.View;

final class BigButtonBorderClickListener implements View.OnClickListener
{
    final CameraView cameraView;

    BigButtonBorderClickListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.controller.takePictureAsync(cameraView.getContext());
    }
}
