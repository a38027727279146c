/*
 * Queued job that calls the controller's resetCameraParameters, skipped when the camera has been
 * released before the job runs.
 */
package com.galledor.cam.camera;

final class ResetFocusJob extends CameraJob {
    final LegacyCameraController controller;

    ResetFocusJob(LegacyCameraController controller) {
        this.controller = controller;
    }

    @Override
    public final String getTag() {
        return "ResetFocusJob";
    }

    @Override
    public final void runInBackground() {
        if (controller.camera != null) {
            controller.resetCameraParameters();
        }
    }
}
