/*
 * Passes LegacyCameraController's preview-available event, with the focus mode preview was started
 * in, on to CameraViewController.onPreviewAvailable.
 */
package com.galledor.cam.camera;

final class PreviewAvailableForwarder implements LegacyCameraController.OnPreviewAvailableListener {
    final CameraViewController controller;

    PreviewAvailableForwarder(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPreviewAvailable(CameraSettings.FocusMode focusMode) {
        controller.onPreviewAvailable(focusMode);
    }
}
