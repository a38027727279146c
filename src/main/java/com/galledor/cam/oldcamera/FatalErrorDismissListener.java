/*
 * Routes dismissal of the fatal-error window to the controller's close path, passing the camera
 * view's activity.
 */
package com.galledor.cam.oldcamera;

import com.galledor.cam.utility.Utility.ErrorWindowInterface;

/**
 * Dismissing the error window always closes the camera activity.
 */
final class FatalErrorDismissListener implements ErrorWindowInterface
{
    final CameraView cameraView;

    FatalErrorDismissListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onDismiss()
    {
        cameraView.controller.handleClosingCameraActivity(cameraView.activity);
    }
}
