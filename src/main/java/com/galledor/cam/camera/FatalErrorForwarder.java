/*
 * Routes LegacyCameraController's fatal-error callback to CameraViewController.onFatalError, so
 * camera failures reach the view controller.
 */
package com.galledor.cam.camera;

final class FatalErrorForwarder implements LegacyCameraController.OnFatalErrorHandler {
    final CameraViewController controller;

    FatalErrorForwarder(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFatalError() {
        controller.onFatalError();
    }
}
