/*
 * Queued job that passes its stored areas to CameraController.focus under the CameraController
 * class lock taken in CameraJob.doWork, and does nothing while the controller's camera field is
 * null.
 */
package com.galledor.cam.oldcamera;

import android.hardware.Camera;

import java.util.List;

final class FocusJob extends CameraJob
{
	final CameraController controller;
    private final List<Camera.Area> areas;

    public FocusJob(CameraController cameracontroller, List list)
    {
        super();
        controller = cameracontroller;
        areas = list;
    }

    public final String getName()
    {
        return "FocusJob";
    }

    public final void performWork()
    {
        if (controller.camera != null)
        {
            CameraController.focus(controller, areas);
        }
    }
}
