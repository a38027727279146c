package com.galledor.cam.camera;

/**
 * Receives the bytes of a captured picture from the legacy backend.
 */
public interface LegacyCameraController$OnPictureAvailableListener
{
    void onPictureAvailable(byte[] data);
}
