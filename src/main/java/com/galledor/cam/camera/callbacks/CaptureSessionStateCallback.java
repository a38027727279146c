/*
 * Handles setup of a capture session built for one fixed request. Once the session is configured,
 * it submits that request as a single capture on the given handler, and a
 * ResumePreviewCaptureCallback asks the controller to resume the preview when the capture
 * completes. A failed configuration, or any of the three exceptions caught around the capture
 * call, is logged and reported through the controller's showError.
 */
package com.galledor.cam.camera.callbacks;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Handler;

import com.galledor.logging.C;
import com.galledor.cam.camera.AdvancedCameraController;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CaptureSessionStateCallback extends CameraCaptureSession.StateCallback {
    /**
     * Package-private so ResumePreviewCaptureCallback can reach the controller through its owner.
     */
    final AdvancedCameraController controller;
    private static final String TAG = CaptureSessionStateCallback.class.getSimpleName();
    private final CaptureRequest request;
    private final Handler handler;

    public CaptureSessionStateCallback (
            CaptureRequest request,
            AdvancedCameraController controller,
            Handler cameraHandler) {
        this.request = request;
        this.controller = controller;
        this.handler = cameraHandler;
    }

    /**
     * Captures the request and resumes the preview once the capture completes.
     */
    @Override
    public void onConfigured(CameraCaptureSession session) {
        try {
            // capture sends the request once, unlike a repeating request, and its callbacks run on
            // the given handler's thread.
            session.capture(request, new ResumePreviewCaptureCallback(this), handler);
        }
        catch (CameraAccessException exception) {
            C.exe(TAG, "CameraAccessException in CaptureSessionStateCallback!",
                                     exception);
            // No retry is made; the failure is only logged and shown.
            controller.showError();
        }
        catch (IllegalArgumentException exception) {
            C.exe(TAG, "IllegalArgumentException in onConfigured!", exception);
            controller.showError();
        }
        catch (IllegalStateException exception) {
            C.exe(TAG, "IllegalStateException in onConfigured.", exception);
            controller.showError();
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        C.e(TAG, "Configuring the capture session failed!");
        controller.showError();
    }
}
