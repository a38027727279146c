package com.galledor.cam.camera;

import com.galledor.cam.utility.Utility;

final class ErrorDismissListener implements Utility.ErrorWindowInterface
{
    final FatalErrorRunnable cameraHost;

    ErrorDismissListener(FatalErrorRunnable cameraHost)
    {
        this.cameraHost = cameraHost;
    }

    @Override
    public final void onDismiss()
    {
        // Once the error window is dismissed, opens the library activity from the view's
        // activity.
        CameraUtility.openLibraryActivity(cameraHost.view.activity);
    }
}
