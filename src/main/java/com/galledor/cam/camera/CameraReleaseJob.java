/*
 * Background job that frees the legacy camera's resources through LegacyCameraController. It is
 * built with a FatalErrorHandler, so an error reported for this job reaches the controller's
 * fatal-error handler.
 */
package com.galledor.cam.camera;

final class CameraReleaseJob extends CameraHandlerJob {
    final LegacyCameraController controller;

    public CameraReleaseJob(LegacyCameraController controller) {
        super(new FatalErrorHandler(controller));
        this.controller = controller;
    }

    @Override
    public final String getTag() {
        return "CameraReleaseJob";
    }

    @Override
    public final Object runInBackground() {
        controller.releaseCameraResources();
        return null;
    }
}
