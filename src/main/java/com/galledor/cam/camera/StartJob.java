/*
 * Job that opens the legacy camera and starts preview in its runInBackground step, handing the
 * result of openCameraAndStartPreview to StartHandler.
 */
package com.galledor.cam.camera;

final class StartJob extends CameraHandlerJob {
    final LegacyCameraController controller;

    public StartJob(LegacyCameraController controller) {
        super(new StartHandler(controller));
        this.controller = controller;
    }

    @Override
    public final String getTag() {
        return "CameraStartJob";
    }

    @Override
    public final Object runInBackground() {
        return controller.openCameraAndStartPreview();
    }
}
