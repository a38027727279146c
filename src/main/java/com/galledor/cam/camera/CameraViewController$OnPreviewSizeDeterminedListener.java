package com.galledor.cam.camera;

/**
 * Receives the preview size chosen by a camera backend.
 */
public interface CameraViewController$OnPreviewSizeDeterminedListener
{
    void onPreviewSizeDetermined(int width, int height);
}
