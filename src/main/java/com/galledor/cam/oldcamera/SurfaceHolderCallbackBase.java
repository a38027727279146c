package com.galledor.cam.oldcamera;

import android.view.SurfaceHolder;

/**
 * SurfaceHolder.Callback with empty bodies; subclasses override only the events they handle.
 */
abstract class SurfaceHolderCallbackBase implements SurfaceHolder.Callback
{
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
    }
}
