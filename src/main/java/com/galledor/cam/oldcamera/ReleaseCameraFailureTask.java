/*
 * Handles a failed camera-release job by reporting a fatal error through the controller's handler.
 */
package com.galledor.cam.oldcamera;

final class ReleaseCameraFailureTask extends JobResultHandler
{
    final CameraController controller;

    ReleaseCameraFailureTask(CameraController cc)
    {
        controller = cc;
    }

    @Override
    public final void onError()
    {
        controller.fatalErrorHandler.onFatalError();
    }
}
