/*
 * Queued job that calls the controller's resetFocusAndExposure under the CameraController class
 * lock, doing nothing while the camera is null.
 */
package com.galledor.cam.oldcamera;

final class ResetFocusJob extends CameraJob
{
    final CameraController controller;

    ResetFocusJob(CameraController cameracontroller)
    {
        super();
		controller = cameracontroller;
    }

    /**
     * The byte argument is ignored.
     */
    ResetFocusJob(CameraController cameracontroller, byte byte0)
    {
        this(cameracontroller);
    }

    public final String getName()
    {
        return "ResetFocusJob";
    }

    public final void performWork()
    {
        if (controller.camera != null)
        {
            controller.resetFocusAndExposure();
        }
    }
}
