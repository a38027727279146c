/*
 * Passes the focus mode reported when the preview starts on to the view controller unchanged.
 */
package com.galledor.cam.oldcamera;

final class PreviewAvailableListener implements CameraController.OnPreviewAvailableListener
{
    final CameraViewController controller;

    PreviewAvailableListener(CameraViewController cv)
    {
        controller = cv;
    }

    @Override
    public final void onPreviewAvailable(CameraController.FocusMode focusMode)
    {
        controller.onPreviewAvailable(focusMode);
    }
}
