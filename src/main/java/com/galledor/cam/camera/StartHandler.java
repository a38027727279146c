/*
 * Handles the outcome of StartJob. On success it reports the returned preview size to the
 * controller's listener; on error it releases the camera and raises a fatal error.
 */
package com.galledor.cam.camera;

import android.hardware.Camera;

final class StartHandler extends CameraHandler {
    final LegacyCameraController controller;

    StartHandler(LegacyCameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(Object input) {
        Camera.Size size = (Camera.Size) input;

        // A null size or a missing listener skips the report.
        if (size != null && controller.previewSizeListener != null) {
            controller.previewSizeListener.onPreviewSizeDetermined(size.width, size.height);
        }
    }

    @Override
    public final void onError() {
        controller.releaseCamera();
        controller.fatalErrorHandler.onFatalError();
    }
}
