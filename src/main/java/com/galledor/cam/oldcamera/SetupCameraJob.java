/*
 * A handler job whose work opens the camera through the controller and returns the result. It is
 * built with a PreviewSizeHandler for the same controller.
 */
package com.galledor.cam.oldcamera;

final class SetupCameraJob extends HandlerJob
{
    final CameraController controller;

    public SetupCameraJob(CameraController cc)
    {
        super(new PreviewSizeHandler(cc));
        controller = cc;
    }

    @Override
    public final String getName()
    {
        return "CameraStartJob";
    }

    @Override
    public final Object performWork()
    {
        return controller.openCamera();
    }
}
