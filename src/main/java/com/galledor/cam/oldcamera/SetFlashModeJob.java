/*
 * A camera job for the controller's job queue. When run, it has the camera controller apply its
 * flash mode, and getName labels it SetFlashModeJob.
 */
package com.galledor.cam.oldcamera;

final class SetFlashModeJob extends CameraJob
{
	final CameraController controller;

    SetFlashModeJob(CameraController cameracontroller)
    {
        super();
		controller = cameracontroller;
    }

    SetFlashModeJob(CameraController cameracontroller, byte byte0)
    {
        this(cameracontroller);
    }

    public final String getName()
    {
        return "SetFlashModeJob";
    }

    public final void performWork()
    {
    	controller.applyFlashMode();
    }
}
