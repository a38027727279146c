package com.galledor.cam.oldcamera;

final class UpdateFlashJob extends CameraJob
{
	final CameraController controller;

    private UpdateFlashJob(CameraController cameracontroller)
    {
        super();
		controller = cameracontroller;
    }

    /**
     * The byte argument is unused and only marks this constructor.
     */
    UpdateFlashJob(CameraController cameracontroller, byte byte0)
    {
        this(cameracontroller);
    }

    public final String getName()
    {
        return "UpdateFlashJob";
    }

    public final void performWork()
    {
    	// No camera check is made here, unlike the focus and meter jobs.
    	controller.applyFlashMode();
    }
}
