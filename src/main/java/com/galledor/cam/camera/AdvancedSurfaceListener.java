/*
 * Reacts to a TextureView's surface lifecycle on behalf of AdvancedCameraController. When a
 * surface texture becomes available, it logs at error level and asks the controller to reopen the
 * camera. Size changes and frame updates are ignored.
 */
package com.galledor.cam.camera;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.galledor.logging.C;

final class AdvancedSurfaceListener implements TextureView.SurfaceTextureListener {
    final AdvancedCameraController controller;

    AdvancedSurfaceListener(AdvancedCameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        C.e(AdvancedCameraController.TAG, "Calling " +
                "reopenCamera from onSurfaceTextureAvailable!");
        controller.reopenCamera();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself once it is
        // destroyed.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
