/*
 * Hands the surface holder to the view's controller as soon as the surface is created. Surface
 * changes and destruction fall through to the adapter's empty bodies.
 */
package com.galledor.cam.camera;

import android.view.SurfaceHolder;

final class PreviewSurfaceHolderCallback extends SurfaceHolderCallbackAdapter {
    final AdvancedCameraView view;

    PreviewSurfaceHolderCallback(AdvancedCameraView view) {
        this.view = view;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        this.view.controller.onSurfaceHolderAvailable(holder);
    }
}
