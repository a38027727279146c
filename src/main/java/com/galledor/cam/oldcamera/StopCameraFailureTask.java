package com.galledor.cam.oldcamera;

/**
 * Handles any failure as fatal, after the controller has been shut down.
 */
final class StopCameraFailureTask extends JobResultHandler
{
    final CameraController controller;

    StopCameraFailureTask(CameraController cc)
    {
        controller = cc;
    }

    @Override
    public final void onError()
    {
        // shut the controller down, then report the fatal error
        controller.shutdown();
        controller.fatalErrorHandler.onFatalError();
    }
}
