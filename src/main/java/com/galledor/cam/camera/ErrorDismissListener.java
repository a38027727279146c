package com.galledor.cam.camera;

import com.galledor.cam.utility.Utility$ErrorWindowInterface;

final class ErrorDismissListener implements Utility$ErrorWindowInterface
{
    final CameraSettingsManagerCreator cameraHost;

    ErrorDismissListener(CameraSettingsManagerCreator cameraHost)
    {
        this.cameraHost = cameraHost;
    }

    @Override
    public final void onDismiss()
    {
        // Once the error window is dismissed, opens the library activity from the owner's
        // activity.
        CameraUtility.openLibraryActivity(cameraHost.owner.activity);
    }
}
