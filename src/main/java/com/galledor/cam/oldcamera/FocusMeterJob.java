/*
 * Queued job that hands the given areas to CameraController.focusAndMeter, running under the
 * camera lock taken in CameraJob.doWork.
 */
package com.galledor.cam.oldcamera;

import android.hardware.Camera;

import java.util.List;

final class FocusMeterJob extends CameraJob
{
	final CameraController controller;
    private final List<Camera.Area> areas;

    public FocusMeterJob(CameraController cameracontroller, List list)
    {
        super();
        controller = cameracontroller;
        areas = list;
    }

    public final String getName()
    {
        return "FocusMeterJob";
    }

    public final void performWork()
    {
        // The work is skipped when the controller's camera field is null.
        if (controller.camera != null)
        {
            CameraController.focusAndMeter(controller, areas);
        }
    }
}
