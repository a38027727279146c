package com.galledor.cam.oldcamera;

import android.view.SurfaceHolder;

/**
 * Only surfaceCreated is handled here. It passes the new holder to the controller.
 */
final class CameraSurfaceCallback extends SurfaceHolderCallbackBase
{
    final CameraView view;

    CameraSurfaceCallback(CameraView view)
    {
        this.view = view;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder)
    {
        view.cameraViewController.onSurfaceHolderAvailable(holder);
    }
}
