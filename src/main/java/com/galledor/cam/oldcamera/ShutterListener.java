/*
 * Relays the camera's shutter moment to the view controller.
 */
package com.galledor.cam.oldcamera;

import android.hardware.Camera;

final class ShutterListener implements Camera.ShutterCallback
{
    final CameraViewController controller;

    ShutterListener(CameraViewController cv)
    {
        controller = cv;
    }

    @Override
    public final void onShutter()
    {
        controller.onShutter();
    }
}
