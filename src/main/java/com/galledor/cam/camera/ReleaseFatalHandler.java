/*
 * Error handler that releases the legacy camera before notifying the fatal-error handler, so
 * release comes before the failure is reported.
 */
package com.galledor.cam.camera;

final class ReleaseFatalHandler extends CameraHandler {
    final LegacyCameraController controller;

    ReleaseFatalHandler(LegacyCameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onError() {
        controller.releaseCamera();
        controller.fatalErrorHandler.onFatalError();
    }
}
