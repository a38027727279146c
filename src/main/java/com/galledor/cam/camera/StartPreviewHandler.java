/*
 * Error handler for StartPreviewJob that releases the camera and then notifies the controller's
 * fatal-error handler.
 */
package com.galledor.cam.camera;

final class StartPreviewHandler extends CameraHandler {
    final LegacyCameraController controller;

    StartPreviewHandler(LegacyCameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onError() {
        controller.releaseCamera();
        controller.fatalErrorHandler.onFatalError();
    }
}
