/*
 * Completes a still capture. When the capture finishes, the controller stores the result and the
 * session and resumes the preview. The shutter sound is then played on the UI thread.
 */
package com.galledor.cam.camera.callbacks;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.MediaActionSound;
import android.os.Build;

import com.galledor.cam.camera.AdvancedCameraController;
import com.galledor.cam.utility.ThreadUtil;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PhotoCaptureCallback extends CameraCaptureSession.CaptureCallback {

    private AdvancedCameraController controller;
    /**
     * Loaded once in the constructor so the click can play without loading delay; it is
     * package-private so PlayShutterSoundRunnable can use it.
     */
    MediaActionSound shutterSound;

    public PhotoCaptureCallback(AdvancedCameraController controller) {
        this.controller = controller;
        this.shutterSound = new MediaActionSound();
        this.shutterSound.load(MediaActionSound.SHUTTER_CLICK);
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                   TotalCaptureResult result) {
        controller.setPreviewResult(result);
        controller.setCaptureSession(session);
        controller.resumePreview();

        // The sound is posted to the UI handler rather than played on the thread that delivers
        // capture callbacks.
        ThreadUtil.UI_HANDLER.post(new PlayShutterSoundRunnable(this));
    }
}
