/*
 * Job that clears the legacy camera's preview callback, skipping this if the camera is already
 * null. Errors go to ReleaseFatalHandler, which releases the camera and reports a fatal error.
 */
package com.galledor.cam.camera;

final class RemovePreviewCallbackJob extends CameraHandlerJob {
    final LegacyCameraController controller;

    public RemovePreviewCallbackJob(LegacyCameraController controller) {
        super(new ReleaseFatalHandler(controller));
        this.controller = controller;
    }

    @Override
    public final String getTag() {
        return "CameraRemovePreviewCallbackJob";
    }

    @Override
    public final Object runInBackground() {
        if (controller.camera != null) {
            controller.camera.setPreviewCallback(null);
        }

        return null;
    }
}
