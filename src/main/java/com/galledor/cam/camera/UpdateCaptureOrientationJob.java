/*
 * Queued job that runs LegacyCameraController.updateCaptureOrientation for its controller, with no
 * null check on the camera of its own.
 */
package com.galledor.cam.camera;

final class UpdateCaptureOrientationJob extends CameraJob {
    final LegacyCameraController controller;

    UpdateCaptureOrientationJob(LegacyCameraController controller) {
        this.controller = controller;
    }

    @Override
    public final String getTag() {
        return "UpdateCaptureOrientationJob";
    }

    @Override
    public final void runInBackground() {
        LegacyCameraController.updateCaptureOrientation(controller);
    }
}
