/*
 * Hands the preview surface holder to the controller as soon as the surface is created. Change and
 * destroy events keep the base class's empty bodies.
 */
package com.galledor.cam.oldcamera;

import android.view.SurfaceHolder;

final class NavSurfaceCallback extends SurfaceHolderCallbackBase
{
    final CameraView view;

    NavSurfaceCallback(CameraView view)
    {
        this.view = view;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder)
    {
        view.controller.onSurfaceHolderAvailable(holder);
    }
}
