/*
 * Queued job that releases the controller's camera. If the job fails, ReleaseCameraFailureTask
 * reports a fatal error.
 */
package com.galledor.cam.oldcamera;

final class ReleaseCameraJob extends HandlerJob
{
    final CameraController controller;

    public ReleaseCameraJob(CameraController cc)
    {
        super(new ReleaseCameraFailureTask(cc));
        controller = cc;
    }

    @Override
    public final String getName()
    {
        return "CameraReleaseJob";
    }

    @Override
    public final Object performWork()
    {
        controller.releaseCamera();
        return null;
    }
}
