/*
 * A camera job that CameraOrientationListener queues when the snapped orientation changes. When
 * run, it calls the static CameraController.updateCaptureOrientation with its controller.
 */
package com.galledor.cam.oldcamera;

final class UpdateOrientationJob extends CameraJob
{
    final CameraController controller;

    private UpdateOrientationJob(CameraController cameracontroller)
    {
        super();
		controller = cameracontroller;
    }

    UpdateOrientationJob(CameraController cameracontroller, byte byte0)
    {
        this(cameracontroller);
    }

    public final String getName()
    {
        return "UpdateOrientationJob";
    }

    public final void performWork()
    {
        CameraController.updateCaptureOrientation(controller);
    }
}
