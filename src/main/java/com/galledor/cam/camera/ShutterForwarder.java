/*
 * Forwards the legacy Camera shutter callback, which fires at the moment of image capture, to
 * CameraViewController.onShutter.
 */
package com.galledor.cam.camera;

import android.hardware.Camera;

final class ShutterForwarder implements Camera.ShutterCallback {
    final CameraViewController controller;

    ShutterForwarder(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onShutter() {
        controller.onShutter();
    }
}
