/*
 * One-shot legacy preview callback. The first frame tells the controller's listener that preview
 * is running in the stored focus mode, and the callback then queues its own removal.
 */
package com.galledor.cam.camera;

import android.hardware.Camera;

final class PreviewFrameCallback implements Camera.PreviewCallback {
    final LegacyCameraController controller;
    final CameraSettings.FocusMode mode;

    PreviewFrameCallback(LegacyCameraController controller, CameraSettings.FocusMode mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        // The frame bytes themselves are not read.
        controller.previewAvailableListener.onPreviewAvailable(mode);

        // Remove this preview callback so it is only delivered once
        controller.jobSequencer.queueData(new RemovePreviewCallbackJob(controller));
    }
}
