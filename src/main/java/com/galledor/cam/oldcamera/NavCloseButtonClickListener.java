/*
 * Forwards a tap on the nav close button to the controller, passing the view's activity so the
 * controller can close the camera screen.
 */
package com.galledor.cam.oldcamera;

import android.view.View;

final class NavCloseButtonClickListener implements View.OnClickListener
{
    final CameraView view;

    NavCloseButtonClickListener(CameraView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.controller.handleClosingCameraActivity(view.activity);
    }

}
