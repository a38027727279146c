/*
 * Queued job that calls CameraController.setFixedFocus under the shared camera lock, but only when
 * the controller's camera is not null.
 */
package com.galledor.cam.oldcamera;

final class LockFocusJob extends CameraJob
{
	final CameraController controller;

    LockFocusJob(CameraController controller)
    {
        super();
		this.controller = controller;
    }

    /**
     * Ignores the byte argument and delegates to the one-argument constructor.
     */
    LockFocusJob(CameraController cameracontroller, byte byte0)
    {
        this(cameracontroller);
    }

    public final String getName()
    {
        return "LockFocusJob";
    }

    public final void performWork()
    {
        if (controller.camera != null)
        {
            CameraController.setFixedFocus(controller);
        }
    }
}
