/*
 * Gives the capture button its feedback and action. The bottom bar turns gold on focus and goes
 * back to dark gray when the touch moves out of the view. A completed tap also resets the bar to
 * dark gray, then starts an asynchronous capture.
 */
package com.galledor.cam.oldcamera;

import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class CameraButtonTouchListener extends VscoOnTouchListener
{
    final CameraView cameraView;

    CameraButtonTouchListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onFocus(View v)
    {
        cameraView.bottomBar.setBackgroundColor(CameraView.goldColor);
    }

    @Override
    public final void onMovingOutTheView(View v)
    {
        cameraView.bottomBar.setBackgroundColor(CameraView.darkGrayColor);
    }

    @Override
    public final void onClick(View v)
    {
        // The bar is reset before the capture starts, so the gold highlight from onFocus does not
        // stay on after the tap.
        cameraView.bottomBar.setBackgroundColor(CameraView.darkGrayColor);
        cameraView.controller.takePictureAsync(cameraView.getContext());
    }
}
