/*
 * Queued job that applies the flash mode through the controller's applyFlashMode, without checking
 * the camera for null itself.
 */
package com.galledor.cam.camera;

final class UpdateFlashJob extends CameraJob {
    final LegacyCameraController controller;

    UpdateFlashJob(LegacyCameraController controller) {
        this.controller = controller;
    }

    @Override
    public final String getTag() {
        return "UpdateFlashJob";
    }

    @Override
    public final void runInBackground() {
        controller.applyFlashMode();
    }
}
