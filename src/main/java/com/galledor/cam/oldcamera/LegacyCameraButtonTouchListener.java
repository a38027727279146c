/*
 * Gives the legacy capture button its feedback and action. On focus, the bottom bar turns black
 * and the capture icon dims to half opacity. A completed tap restores dark gray and full opacity,
 * then starts an asynchronous capture.
 */
package com.galledor.cam.oldcamera;

import android.graphics.Color;
import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class LegacyCameraButtonTouchListener extends VscoOnTouchListener
{
    final CameraView cameraView;

    LegacyCameraButtonTouchListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onFocus(View v)
    {
        cameraView.bottomBar.setBackgroundColor(Color.BLACK);
        cameraView.captureIcon.setAlpha(0.5f);
    }

    @Override
    public final void onClick(View v)
    {
        // The base class's click handling runs first, before the bar and icon are restored.
        super.onClick(v);
        cameraView.bottomBar.setBackgroundColor(CameraView.darkGrayColor);
        cameraView.captureIcon.setAlpha(1f);
        cameraView.controller.takePictureAsync(cameraView.getContext());
    }
}
