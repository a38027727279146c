/*
 * Error handler that just notifies the controller's fatalErrorHandler, without first releasing the
 * camera as ReleaseFatalHandler does.
 */
package com.galledor.cam.camera;

final class FatalErrorHandler extends CameraHandler {
    final LegacyCameraController controller;

    FatalErrorHandler(LegacyCameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onError() {
        controller.fatalErrorHandler.onFatalError();
    }
}
