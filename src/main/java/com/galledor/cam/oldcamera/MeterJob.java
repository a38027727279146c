/*
 * Queued job that passes the given areas to CameraController.meter, running under the
 * CameraController class lock taken by CameraJob.doWork and skipped while the controller's camera
 * is null.
 */
package com.galledor.cam.oldcamera;

import android.hardware.Camera;

import java.util.List;

final class MeterJob extends CameraJob
{
    final CameraController controller;
    private final List<Camera.Area> areas;

    public MeterJob(CameraController cameracontroller, List list)
    {
        super();
		controller = cameracontroller;
        areas = list;
    }

    public final String getName()
    {
        return "MeterJob";
    }

    public final void performWork()
    {
        if (controller.camera != null)
        {
            CameraController.meter(controller, areas);
        }
    }
}
