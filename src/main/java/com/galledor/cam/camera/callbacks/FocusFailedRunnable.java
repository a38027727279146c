/*
 * Posted to the UI handler when a current preview result's AF state is not a focused one; it sets
 * the controller's focus flag to false.
 */
package com.galledor.cam.camera.callbacks;

final class FocusFailedRunnable implements Runnable {
    final PreviewCaptureCallback callback;

    FocusFailedRunnable(PreviewCaptureCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.controller.setFocusSucceeded(false);
    }
}
