/*
 * Completion callback for the single capture submitted by CaptureSessionStateCallback. When that
 * capture finishes, it asks the owner's controller to resume the preview and ignores the result.
 */
package com.galledor.cam.camera.callbacks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

final class ResumePreviewCaptureCallback extends CameraCaptureSession.CaptureCallback {
    final CaptureSessionStateCallback owner;

    ResumePreviewCaptureCallback(CaptureSessionStateCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onCaptureCompleted(
            CameraCaptureSession session,
            CaptureRequest request,
            TotalCaptureResult result) {
        owner.controller.resumePreview();
    }
}
