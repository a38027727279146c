/*
 * A camera job that, when run, has the camera controller attach the preview display. It is named
 * CameraSetPreviewDisplayJob for the queue.
 */
package com.galledor.cam.oldcamera;

final class SurfaceHolderJob extends CameraJob
{
    final CameraController controller;

    SurfaceHolderJob(CameraController cc)
    {
        controller = cc;
    }

    SurfaceHolderJob(CameraController cc, byte ignored)
    {
        this(cc);
    }

    @Override
    public final String getName()
    {
        return "CameraSetPreviewDisplayJob";
    }

    @Override
    public final void performWork()
    {
        controller.attachPreviewDisplay();
    }
}
