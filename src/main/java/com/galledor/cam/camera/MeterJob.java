/*
 * Queued camera job that applies the given metering areas through LegacyCameraController.meter.
 */
package com.galledor.cam.camera;

import android.hardware.Camera;

import java.util.List;

final class MeterJob extends CameraJob {
    final LegacyCameraController controller;
    private final List<Camera.Area> areas;

    public MeterJob(LegacyCameraController controller, List<Camera.Area> areas) {
        this.controller = controller;
        this.areas = areas;
    }

    @Override
    public final String getTag() {
        return "MeterJob";
    }

    @Override
    public final void runInBackground() {
        // A camera released before this job runs leaves it null, and then no metering is
        // attempted.
        if (controller.camera != null) {
            LegacyCameraController.meter(controller, areas);
        }
    }
}
