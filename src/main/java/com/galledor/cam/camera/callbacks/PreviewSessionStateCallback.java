/*
 * Starts the live preview once its session is configured. It stores the session on the controller
 * and sets the request as a repeating request whose frames go to PreviewCaptureCallback on the
 * camera handler. It then stores the returned sequence ID as the controller's session ID.
 * PreviewCaptureCallback compares that ID with each result's sequence ID, so it acts only on
 * results of this repeating request. Failures are logged and reported through showError.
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
public class PreviewSessionStateCallback extends CameraCaptureSession.StateCallback {
    private final CaptureRequest request;
    private static final String TAG = PreviewSessionStateCallback.class.getSimpleName();
    private final AdvancedCameraController controller;
    private final PreviewCaptureCallback captureCallback;
    private final Handler handler;

    public PreviewSessionStateCallback(
            CaptureRequest request,
            AdvancedCameraController controller,
            PreviewCaptureCallback captureCallback,
            Handler cameraHandler) {
        this.request = request;
        this.controller = controller;
        this.captureCallback = captureCallback;
        this.handler = cameraHandler;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        // Stored before the request is set, so the controller keeps the session even if
        // setRepeatingRequest throws.
        controller.setCaptureSession(session);

        try {
            int sessionId = session.setRepeatingRequest(request, captureCallback, handler);
            // Reached only on success; if an exception is thrown, the controller's session ID is
            // left unchanged.
            controller.setSessionId(sessionId);
        }
        catch (CameraAccessException exception) {
            C.exe(TAG, "CameraAccessException in onConfigured!", exception);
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
