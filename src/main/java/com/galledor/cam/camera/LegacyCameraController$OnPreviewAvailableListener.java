package com.galledor.cam.camera;

/**
 * Called once a preview is available, with the focus mode the camera supports.
 */
public interface LegacyCameraController$OnPreviewAvailableListener
{
    void onPreviewAvailable(CameraSettings$FocusMode supportedFocusMode);
}
