/*
 * Surface callback that ignores surface creation and size changes, and when the surface is
 * destroyed logs it and releases the native renderer's resources through
 * StaticNativeRenderer.destroy.
 */
package com.galledor.imaging.stack;

import android.view.SurfaceHolder;

final class DestroyCallback implements SurfaceHolder.Callback {

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // no-op
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // no-op
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        StaticNativeRenderer.logger.i(StaticNativeRenderer.tag, "got surfaceDestroyed callback");
        StaticNativeRenderer.destroy();
    }
}
