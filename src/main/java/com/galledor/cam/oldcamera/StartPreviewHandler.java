/*
 * Result handler for StartPreviewJob: a failed preview start shuts the controller down and
 * notifies its fatal error handler, while any other result falls to the inherited no-op onResult.
 */
package com.galledor.cam.oldcamera;

final class StartPreviewHandler extends JobResultHandler
{
    final CameraController controller;

    StartPreviewHandler(CameraController cameracontroller)
    {
        super();
        controller = cameracontroller;
    }

    public final void onError()
    {
        controller.shutdown();
        controller.fatalErrorHandler.onFatalError();
    }
}
