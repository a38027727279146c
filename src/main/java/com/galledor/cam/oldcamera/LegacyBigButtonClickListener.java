/*
 * Hands big-button toggling to the camera view's controller, passing the view's context on each
 * tap.
 */
package com.galledor.cam.oldcamera;

import android.view.View;

/**
 * Each tap turns big-button mode on or off.
 */
final class LegacyBigButtonClickListener implements View.OnClickListener
{
    final CameraView cameraView;

    LegacyBigButtonClickListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.controller.toggleBigButtonMode(cameraView.getContext());
    }
}
