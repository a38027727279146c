/*
 * Job that restarts the camera preview under the camera lock, with a StartPreviewHandler as its
 * result handler.
 */
package com.galledor.cam.oldcamera;

final class StartPreviewJob extends HandlerJob
{
    final CameraController controller;

    public StartPreviewJob(CameraController cameracontroller)
    {
        super(new StartPreviewHandler(cameracontroller));
        controller = cameracontroller;
    }

    public final String getName()
    {
        return "StartPreviewJob";
    }

    public final Object performWork()
    {
        if (controller.camera != null)
        {
            controller.camera.startPreview();
        }
        // Null is the success result, since only a Throwable counts as a failure.
        return null;
    }
}
