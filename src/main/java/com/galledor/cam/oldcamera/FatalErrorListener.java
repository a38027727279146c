/*
 * Adapts the camera controller's fatal-error callback to the view controller by forwarding each
 * call.
 */
package com.galledor.cam.oldcamera;

final class FatalErrorListener implements CameraController.OnFatalErrorHandler
{
    final CameraViewController controller;

    FatalErrorListener(CameraViewController cv)
    {
        controller = cv;
    }

    @Override
    public final void onFatalError()
    {
        controller.onFatalError();
    }
}
