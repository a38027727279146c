/*
 * Job that starts preview on an already opened camera, skipping this when the camera is null. An
 * error releases the camera and reports a fatal error through StartPreviewHandler.
 */
package com.galledor.cam.camera;

final class StartPreviewJob extends CameraHandlerJob {
    final LegacyCameraController controller;

    public StartPreviewJob(LegacyCameraController controller) {
        super(new StartPreviewHandler(controller));
        this.controller = controller;
    }

    @Override
    public final String getTag() {
        return "StartPreviewJob";
    }

    @Override
    public final Object runInBackground() {
        if (controller.camera != null) {
            controller.camera.startPreview();
        }
        return null;
    }
}
