/*
 * Drives the capture button through VscoOnTouchListener callbacks. Touch focus is reported to the
 * controller as a press, and moving off the view is reported as a release. A click takes a
 * picture.
 */
package com.galledor.cam.camera;

import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class BottomBarTouchListener extends VscoOnTouchListener
{
    final AdvancedCameraView view;

    BottomBarTouchListener(AdvancedCameraView view)
    {
        this.view = view;
    }

    @Override
    public final void onFocus(View v)
    {
        view.controller.onCaptureButtonPressed();
    }

    @Override
    public final void onMovingOutTheView(View v)
    {
        view.controller.onCaptureButtonReleased();
    }

    @Override
    public final void onClick(View v)
    {
        // The anchor holder is disabled before takePicture is called, in the same order as the big
        // button border's click handler.
        view.anchorHolder.setEnabled(false);
        view.controller.takePicture();
    }
}
