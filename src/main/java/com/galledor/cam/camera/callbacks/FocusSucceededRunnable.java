/*
 * Posted to the UI handler when a current preview result reports passive focus or a focus lock; it
 * sets the controller's focus flag to true.
 */
package com.galledor.cam.camera.callbacks;

final class FocusSucceededRunnable implements Runnable {
    final PreviewCaptureCallback callback;

    FocusSucceededRunnable(PreviewCaptureCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.controller.setFocusSucceeded(true);
    }
}
