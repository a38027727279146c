/*
 * Queued job that switches the camera to fixed focus through LegacyCameraController.setFixedFocus,
 * doing nothing if the camera has already been released.
 */
package com.galledor.cam.camera;

final class LockFocusJob extends CameraJob {
    final LegacyCameraController controller;

    LockFocusJob(LegacyCameraController controller) {
        this.controller = controller;
    }

    @Override
    public final String getTag() {
        return "LockFocusJob";
    }

    @Override
    public final void runInBackground() {
        if (controller.camera != null) {
            LegacyCameraController.setFixedFocus(controller);
        }
    }
}
