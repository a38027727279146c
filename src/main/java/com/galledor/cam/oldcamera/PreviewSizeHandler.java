/*
 * Receives the result of a preview-size job: an error shuts the controller down and raises its
 * fatal error handler, while a non-null Camera.Size is forwarded to the preview size listener if
 * one is set.
 */
package com.galledor.cam.oldcamera;

final class PreviewSizeHandler extends JobResultHandler
{
    final CameraController controller;

    PreviewSizeHandler(CameraController cameracontroller)
    {
        super();
        controller = cameracontroller;
    }

    public final void onError()
    {
        controller.shutdown();
        controller.fatalErrorHandler.onFatalError();
    }

    public final void onResult(Object obj)
    {
        obj = (android.hardware.Camera.Size)obj;
        if (obj != null && controller.previewSizeListener != null)
        {
            controller.previewSizeListener.onPreviewSizeDetermined(((android.hardware.Camera.Size) (obj)));
        }
    }
}
