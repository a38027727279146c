/*
 * Relays the preview size the camera controller settles on to the view controller for layout.
 */
package com.galledor.cam.oldcamera;

import android.hardware.Camera;

final class PreviewSizeListener implements CameraController.OnPreviewSizeDeterminedListener
{
    final CameraViewController controller;

    PreviewSizeListener(CameraViewController cv)
    {
        controller = cv;
    }

    @Override
    public final void onPreviewSizeDetermined(Camera.Size size)
    {
        // Height is passed as the first argument and width as the second.
        controller.updateLayoutMeasurements(size.height, size.width);
    }
}
