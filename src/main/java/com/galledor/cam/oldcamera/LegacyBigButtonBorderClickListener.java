/*
 * Starts an asynchronous capture through the controller when the big button's border is tapped,
 * passing the view's context.
 */
package com.galledor.cam.oldcamera;

import android.view.View;

final class LegacyBigButtonBorderClickListener implements View.OnClickListener
{
    final CameraView cameraView;

    LegacyBigButtonBorderClickListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.controller.takePictureAsync(cameraView.getContext());
    }
}
