/*
 * Posted to the UI handler once the preview is running with its cover shown; it hides the cover in
 * the model and then calls the model's triggerSwitchButtonClickable.
 */
package com.galledor.cam.camera.callbacks;

final class HidePreviewCoverRunnable implements Runnable {
    final PreviewCaptureCallback callback;

    HidePreviewCoverRunnable(PreviewCaptureCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.controller.getModel().hidePreviewCover();
        callback.controller.getModel().triggerSwitchButtonClickable();
    }
}
