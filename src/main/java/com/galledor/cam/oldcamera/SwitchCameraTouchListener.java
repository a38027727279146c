/*
 * Touch handler for the switch-camera button. It shows the pressed background while the finger is
 * on the button and restores the normal one when the finger leaves. On click it restores the
 * background and asks the controller to switch cameras.
 */
package com.galledor.cam.oldcamera;

import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class SwitchCameraTouchListener extends VscoOnTouchListener
{
    final CameraView cameraView;

    SwitchCameraTouchListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onFocus(View v)
    {
        cameraView.switchCameraButton.setBackgroundColor(CameraView.transparentButtonBackgroundPressed);
    }

    @Override
    public final void onMovingOutTheView(View v)
    {
        cameraView.switchCameraButton.setBackgroundColor(CameraView.transparentButtonBackground);
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.switchCameraButton.setBackgroundColor(CameraView.transparentButtonBackground);
        // The switch needs a Context, taken from the camera view.
        cameraView.controller.switchCamera(cameraView.getContext());
    }
}
