/*
 * Queued job that starts a capture through CameraController.capturePicture under the
 * CameraController class lock, passing along the listener that is meant to receive the picture.
 */
package com.galledor.cam.oldcamera;

final class TakePictureJob extends CameraJob
{
	final CameraController controller;
    private CameraController.OnPictureAvailableListener listener;

    TakePictureJob(CameraController cameracontroller, CameraController.OnPictureAvailableListener onpictureavailablelistener)
    {
        super();
    	controller = cameracontroller;
        listener = onpictureavailablelistener;
    }

    /**
     * Ignores the byte argument and delegates to the two-argument constructor.
     */
    TakePictureJob(CameraController cameracontroller, CameraController.OnPictureAvailableListener onpictureavailablelistener, byte byte0)
    {
        this(cameracontroller, onpictureavailablelistener);
    }

    public final String getName()
    {
        return "TakePictureJob";
    }

    public final void performWork()
    {
        // When the controller's camera is null no capture is attempted, and this job never hands
        // the listener on.
        if (controller.camera != null)
        {
            CameraController.capturePicture(controller, listener);
        }
    }
}
