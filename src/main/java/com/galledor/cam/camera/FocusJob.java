/*
 * Queued camera job that applies the given focus areas through LegacyCameraController.focus.
 */
package com.galledor.cam.camera;

import android.hardware.Camera;

import java.util.List;

final class FocusJob extends CameraJob {
    final LegacyCameraController controller;
    private final List<Camera.Area> areas;

    public FocusJob(LegacyCameraController controller, List<Camera.Area> areas) {
        this.controller = controller;
        this.areas = areas;
    }

    @Override
    public final String getTag() {
        return "FocusJob";
    }

    @Override
    public final void runInBackground() {
        // The camera may have been released before this job runs, so the focus step is skipped
        // when the camera is null.
        if (controller.camera != null) {
            LegacyCameraController.focus(controller, areas);
        }
    }
}
