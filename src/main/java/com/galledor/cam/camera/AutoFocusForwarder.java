/*
 * Adapts the legacy Camera autofocus callback to CameraViewController, passing on only the success
 * flag and dropping the Camera argument.
 */
package com.galledor.cam.camera;

import android.hardware.Camera;

final class AutoFocusForwarder implements Camera.AutoFocusCallback {
    final CameraViewController controller;

    AutoFocusForwarder(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        controller.onAutoFocus(success);
    }
}
