/*
 * On a completed tap, runs the base class's click handling and then asks the controller to switch
 * cameras using the view's context.
 */
package com.galledor.cam.oldcamera;

import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class LegacySwitchCameraTouchListener extends VscoOnTouchListener
{
    final CameraView cameraView;

    LegacySwitchCameraTouchListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        super.onClick(v);
        cameraView.controller.switchCamera(cameraView.getContext());
    }
}
