package com.galledor.cam.camera;

import android.view.SurfaceHolder;

/**
 * SurfaceHolder.Callback with empty bodies, so a subclass overrides only the events it handles.
 */
abstract class SurfaceHolderCallbackAdapter implements SurfaceHolder.Callback {
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
