/*
 * Queued job that detaches the preview-frame callback from the camera. On failure,
 * StopCameraFailureTask shuts the controller down and reports a fatal error.
 */
package com.galledor.cam.oldcamera;

final class RemovePreviewCallbackJob extends HandlerJob
{
    final CameraController controller;

    public RemovePreviewCallbackJob(CameraController cc)
    {
        super(new StopCameraFailureTask(cc));
        controller = cc;
    }

    @Override
    public final String getName()
    {
        return "CameraRemovePreviewCallbackJob";
    }

    @Override
    public final Object performWork()
    {
        // Skips the call when the controller holds no camera, as when the camera was released
        // before this queued job ran.
        if (controller.camera != null)
        {
            controller.camera.setPreviewCallback(null);
        }
        return null;
    }
}
