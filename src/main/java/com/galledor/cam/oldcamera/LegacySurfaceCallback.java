/*
 * Hands the preview surface holder to the controller as soon as the surface is created. Change and
 * destroy events keep the base class's empty bodies.
 */
package com.galledor.cam.oldcamera;

import android.view.SurfaceHolder;

final class LegacySurfaceCallback extends SurfaceHolderCallbackBase
{
    final CameraView cameraView;

    LegacySurfaceCallback(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder)
    {
        cameraView.controller.onSurfaceHolderAvailable(holder);
    }
}
