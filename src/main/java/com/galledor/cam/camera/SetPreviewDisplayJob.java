/*
 * Queued job that binds the preview display through the controller's bindPreviewDisplay, and does
 * not itself check whether the camera is null.
 */
package com.galledor.cam.camera;

final class SetPreviewDisplayJob extends CameraJob {
    final LegacyCameraController controller;

    SetPreviewDisplayJob(LegacyCameraController controller) {
        this.controller = controller;
    }

    @Override
    public final String getTag() {
        return "CameraSetPreviewDisplayJob";
    }

    @Override
    public final void runInBackground() {
        controller.bindPreviewDisplay();
    }
}
