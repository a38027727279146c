/*
 * Queued camera job that applies one list of areas for both focusing and metering, through
 * LegacyCameraController.focusAndMeter.
 */
package com.galledor.cam.camera;

import android.hardware.Camera;

import java.util.List;

final class FocusMeterJob extends CameraJob {
    final LegacyCameraController controller;
    private final List<Camera.Area> areas;

    public FocusMeterJob(LegacyCameraController controller, List<Camera.Area> areas) {
        this.controller = controller;
        this.areas = areas;
    }

    @Override
    public final String getTag() {
        return "FocusMeterJob";
    }

    @Override
    public final void runInBackground() {
        // The camera may have been released by the time the job runs, so a null camera makes the
        // job do nothing.
        if (controller.camera != null) {
            LegacyCameraController.focusAndMeter(controller, areas);
        }
    }
}
