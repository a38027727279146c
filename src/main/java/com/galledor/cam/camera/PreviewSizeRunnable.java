/*
 * Runnable that sizes an AutoFitTextureView to a chosen preview Size, then reports that size
 * onward.
 */
package com.galledor.cam.camera;

import android.util.Size;

import com.galledor.cam.custom_views.AutoFitTextureView;

final class PreviewSizeRunnable implements Runnable {
    final AdvancedCameraController controller;
    final AutoFitTextureView view;
    final Size size;

    PreviewSizeRunnable(AdvancedCameraController controller, AutoFitTextureView view, Size size) {
        this.controller = controller;
        this.view = view;
        this.size = size;
    }

    @Override
    public final void run() {
        // The arguments are swapped here, so a 1920x1080 size sets a 1080 by 1920 ratio, while the
        // listener still gets 1920 and 1080.
        view.setAspectRatio(size.getHeight(), size.getWidth());
        controller.previewSizeListener.onPreviewSizeDetermined(size.getWidth(), size.getHeight());
    }
}
