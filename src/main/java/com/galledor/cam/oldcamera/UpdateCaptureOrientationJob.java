package com.galledor.cam.oldcamera;

final class UpdateCaptureOrientationJob extends CameraJob
{
    final CameraController controller;

    private UpdateCaptureOrientationJob(CameraController cameracontroller)
    {
        super();
		controller = cameracontroller;
    }

    /**
     * The byte argument is ignored and only separates this constructor from the private one.
     */
    UpdateCaptureOrientationJob(CameraController cameracontroller, byte byte0)
    {
        this(cameracontroller);
    }

    public final String getName()
    {
        return "UpdateCaptureOrientationJob";
    }

    /**
     * Runs without a camera check, unlike the focus and meter jobs.
     */
    public final void performWork()
    {
        CameraController.access$4300(controller);
    }
}
