/*
 * Forwards the legacy camera's autofocus result to the view controller, passing only the success
 * flag and dropping the Camera argument.
 */
package com.galledor.cam.oldcamera;

import android.hardware.Camera;

final class AutoFocusListener implements Camera.AutoFocusCallback
{
    final CameraViewController controller;

    AutoFocusListener(CameraViewController cv)
    {
        controller = cv;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera)
    {
        controller.onAutoFocus(success);
    }
}
