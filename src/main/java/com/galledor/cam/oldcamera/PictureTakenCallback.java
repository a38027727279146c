/*
 * Camera callback run when a capture's image data arrives: it clears the controller's capturing
 * flag, queues a StartPreviewJob, then hands the bytes to the listener.
 */
package com.galledor.cam.oldcamera;

import android.hardware.Camera;

final class PictureTakenCallback
    implements android.hardware.Camera.PictureCallback
{

	final CameraController controller;
    private CameraController.OnPictureAvailableListener listener;

    PictureTakenCallback(CameraController cameracontroller, CameraController.OnPictureAvailableListener onpictureavailablelistener)
    {
    	controller = cameracontroller;
        listener = onpictureavailablelistener;
    }

    PictureTakenCallback(CameraController cameracontroller, CameraController.OnPictureAvailableListener onpictureavailablelistener, byte byte0)
    {
    	this(cameracontroller, onpictureavailablelistener);
    }

    public final void onPictureTaken(byte abyte0[], Camera camera)
	{
		controller.isCapturing.set(false);
		// Restarting through the job queue runs startPreview under the same lock as the other
		// camera jobs instead of on this callback.
		controller.jobQueue.queueData(new StartPreviewJob(controller));
		listener.onPictureAvailable(abyte0);
	}
}
