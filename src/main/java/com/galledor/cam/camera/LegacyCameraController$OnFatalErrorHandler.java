package com.galledor.cam.camera;

/**
 * Callback through which the legacy backend reports a fatal camera error.
 */
public interface LegacyCameraController$OnFatalErrorHandler
{
    void onFatalError();
}
