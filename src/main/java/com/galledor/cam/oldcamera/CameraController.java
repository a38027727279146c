/*
 * Runs the android.hardware.Camera side of the old camera: opening and configuring the device,
 * focus and metering, flash, capture and release, with results sent to the listeners given at
 * construction. openCamera is the setup path: release, open, pick sizes, set rotation, apply
 * flash, reset focus, attach the surface and start the preview. The static helpers each read the
 * camera's Parameters, change them and write them back, so they need an open camera. releaseCamera
 * and a failed capture clear isCapturing, and shutdown stops the job queue before releasing the
 * camera synchronously.
 */
package com.galledor.cam.oldcamera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.OldCameraPictureTakenEvent;
import com.galledor.cam.grid.DefaultJob;
import com.galledor.cam.grid.JobSequencer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Encapsulates all the "non-view" parts of camera operations
 *
 * Notably, handles all camera operations except for the UI
 */
class CameraController {

    /**
     * Called when the camera's preview size has been determined.
     */
    public interface OnPreviewSizeDeterminedListener {
        public void onPreviewSizeDetermined(Camera.Size previewSize);
    }

    /**
     * Called when the camera's preview is available for display
     */
    public interface OnPreviewAvailableListener {
        public void onPreviewAvailable(FocusMode focusMode);
    }

    /**
     * Called when a picture is available to be saved
     */
    public interface OnPictureAvailableListener {
        public void onPictureAvailable(byte[] rawPictureData);
    }

    /**
     * Called when a fatal error occurs with the camera
     */
    public interface OnFatalErrorHandler {
        public void onFatalError();
    }

    OnPreviewSizeDeterminedListener previewSizeListener;
    OnPreviewAvailableListener previewAvailableListener;
    Camera.ShutterCallback shutterCallback;
    Camera.AutoFocusCallback autoFocusCallback;
    OnFatalErrorHandler fatalErrorHandler;

    /**
     * Null after releaseCamera; set by openCamera.
     */
    Camera camera;
    /**
     * shutdown disables and empties this queue before it runs the release job itself.
     */
    final JobSequencer jobQueue = new JobSequencer();
    volatile AtomicBoolean isCapturing = new AtomicBoolean();
    volatile AtomicBoolean isSettingUp = new AtomicBoolean();

    CameraSettingsManager settingsManager;
    CameraModel model;
    SurfaceHolder surfaceHolder;
    /**
     * The application context, so the Context passed in, which may be an activity, is not kept by
     * this object.
     */
    final Context appContext;

    /**
     * Sets the focus and metering areas, unlocks auto-exposure and starts an auto-focus
     */
    static void focusAndMeter(CameraController controller, List<Camera.Area> areas) {
        // Requires an open camera, as the field is read without a null check.
        Camera.Parameters cameraParams = controller.camera.getParameters();
        // If focus areas or AUTO mode are unsupported, nothing changes, metering included; the
        // meter helper sets metering on its own.
        if (cameraParams.getMaxNumFocusAreas() > 0
                && cameraParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            cameraParams.setFocusAreas(areas);
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            if (cameraParams.getMaxNumMeteringAreas() > 0) {
                cameraParams.setMeteringAreas(areas);
            }
            if (cameraParams.isAutoExposureLockSupported()) {
                // Releases any lock set through setAutoExposureLock so the new metering areas can
                // change the exposure.
                cameraParams.setAutoExposureLock(false);
            }
            // Any running focus is cancelled before the new parameters are written, then a fresh
            // autoFocus reports to autoFocusCallback.
            controller.camera.cancelAutoFocus();
            controller.camera.setParameters(cameraParams);
            controller.camera.autoFocus(controller.autoFocusCallback);
        }
    }

    /**
     * Locks or unlocks auto-exposure, if supported
     */
    static void setAutoExposureLock(CameraController controller, boolean locked) {
        Camera.Parameters cameraParams = controller.camera.getParameters();
        if (cameraParams.isAutoExposureLockSupported()) {
            cameraParams.setAutoExposureLock(locked);
            controller.camera.setParameters(cameraParams);
        }
    }

    /**
     * Sets the focus areas and starts an auto-focus
     */
    static void focus(CameraController controller, List<Camera.Area> areas) {
        Camera.Parameters cameraParams = controller.camera.getParameters();
        if (cameraParams.getMaxNumFocusAreas() > 0
                && cameraParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            cameraParams.setFocusAreas(areas);
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            controller.camera.cancelAutoFocus();
            controller.camera.setParameters(cameraParams);
            controller.camera.autoFocus(controller.autoFocusCallback);
        }
    }

    /**
     * Sets the metering areas, if supported
     */
    static void meter(CameraController controller, List<Camera.Area> areas) {
        Camera.Parameters cameraParams = controller.camera.getParameters();
        if (cameraParams.getMaxNumMeteringAreas() > 0) {
            cameraParams.setMeteringAreas(areas);
            controller.camera.setParameters(cameraParams);
        }
    }

    /**
     * Updates the capture rotation of an open camera
     */
    static void updateCaptureOrientation(CameraController controller) {
        // Unlike the other static helpers, returns silently when no camera is open.
        if (controller.camera != null) {
            Camera.Parameters cameraParams = controller.camera.getParameters();
            // Same rotation formula as openCamera, recomputed from the settings manager's current
            // orientation degrees and camera index.
            cameraParams.setRotation(CameraUtils.getCaptureOrientation(controller.settingsManager.captureOrientationDegrees,
                    controller.settingsManager.cameraIndex));
            controller.camera.setParameters(cameraParams);
        }
    }

    /**
     * Switches to fixed focus, if supported
     */
    static void setFixedFocus(CameraController controller) {
        Camera.Parameters cameraParams = controller.camera.getParameters();
        if (cameraParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
            // Stops any running focus before switching; if FIXED is unsupported, the focus mode is
            // left unchanged.
            controller.camera.cancelAutoFocus();
            controller.camera.setParameters(cameraParams);
        }
    }

    public CameraController(OnPreviewSizeDeterminedListener previewSizeListener,
                            OnPreviewAvailableListener previewAvailableListener,
                            Camera.ShutterCallback shutterCallback,
                            Camera.AutoFocusCallback autoFocusCallback,
                            OnFatalErrorHandler fatalErrorHandler,
                            CameraSettingsManager settingsManager,
                            CameraModel model,
                            Context context) {

        this.previewSizeListener = previewSizeListener;
        this.previewAvailableListener = previewAvailableListener;
        this.shutterCallback = shutterCallback;
        this.autoFocusCallback = autoFocusCallback;
        this.fatalErrorHandler = fatalErrorHandler;
        this.settingsManager = settingsManager;
        this.model = model;
        this.appContext = context.getApplicationContext();
    }

    /**
     * Shuts down any remaining jobs, then runs the release job synchronously.
     */
    public final void shutdown() {
        // Disables and empties the queue first, then runs ReleaseCameraJob on the calling thread,
        // passing its doWork result straight to onComplete.
        jobQueue.setEnabled(false);
        jobQueue.clear();
        DefaultJob job = new ReleaseCameraJob(this);
        // Locks the CameraController class object, so this release cannot run at the same time as
        // other code that synchronizes on that class.
        synchronized (CameraController.class) {
            job.onComplete(job.doWork());
        }
    }

    /**
     * Cancels any current focus or metering areas and resets to
     * continuous auto-focus
     */
    final void resetFocusAndExposure() {
        camera.cancelAutoFocus();
        Camera.Parameters cameraParams = camera.getParameters();
        List<String> supportedFocusModes = cameraParams.getSupportedFocusModes();
        // Continuous-picture focus is set only when the device lists it and supports focus areas,
        // and null areas let the camera choose its own; otherwise the focus mode stays as it was.
        if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            if (cameraParams.getMaxNumFocusAreas() > 0) {
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                cameraParams.setFocusAreas(null);
            }
        }
        if (cameraParams.getMaxNumMeteringAreas() > 0) {
            cameraParams.setMeteringAreas(null);
        }
        if (cameraParams.isAutoExposureLockSupported()) {
            // Unlocking here means a reset also undoes setAutoExposureLock(true).
            cameraParams.setAutoExposureLock(false);
        }
        camera.setParameters(cameraParams);
    }

    /**
     * Opens the camera, configures picture and preview sizes, clears any current
     * focus areas and metering areas and starts the preview
     *
     * @return - the preview size
     */
    final Camera.Size openCamera() {

        // Opening starts from a released device, so calling openCamera twice does not leave the
        // previous Camera open.
        releaseCamera();

        camera = Camera.open(settingsManager.cameraIndex);
        Camera.Size pictureSize = CameraUtils.getBestPictureSize(camera);
        // The preview size is chosen from the picture size, so the picture size is picked first.
        Camera.Size previewSize = CameraUtils.getBestPreviewSize(camera, pictureSize);
        Camera.Parameters cameraParams = camera.getParameters();
        cameraParams.setPictureSize(pictureSize.width, pictureSize.height);
        cameraParams.setPreviewSize(previewSize.width, previewSize.height);
        cameraParams.setRotation(CameraUtils.getCaptureOrientation(settingsManager.captureOrientationDegrees, settingsManager.cameraIndex));
        camera.setParameters(cameraParams);

        // Runs after the size and rotation parameters are written, since each of these helpers
        // reads the parameters back from the camera.
        applyFlashMode();
        resetFocusAndExposure();
        camera.setDisplayOrientation(CameraUtils.getDisplayOrientation(settingsManager.displayRotation, settingsManager.cameraIndex));
        attachPreviewDisplay();

        // Read after resetFocusAndExposure, so PreviewFrameCallback gets the mode the reset left.
        FocusMode focusMode = CameraUtils.getFocusMode(camera.getParameters());
        camera.setPreviewCallback(new PreviewFrameCallback(this, focusMode));
        camera.startPreview();
        // Cleared only here, after startPreview; if an earlier step throws, the flag stays as it
        // was.
        isSettingUp.set(false);
        return previewSize;
    }

    /**
     * Releases the camera
     */
    final void releaseCamera() {
        // Cleared even when no camera is open.
        isCapturing.set(false);
        if (camera != null) {
            // The preview callback is removed before stopping and releasing, so frames stop going
            // to PreviewFrameCallback before the camera goes away.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Attach a surface to the camera's preview display
     */
    final void attachPreviewDisplay() {
        // Does nothing until both a camera and a surface holder exist; openCamera calls it, so a
        // surface set earlier is attached at that point.
        if (camera != null && surfaceHolder != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                // Rethrown unchecked, with the IOException as its cause.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Apply the flash mode to the camera. If the current flash mode is not
     * enabled on this device, this method no-ops.
     */
    final void applyFlashMode() {
        if (camera != null) {
            Camera.Parameters cameraParams = camera.getParameters();
            // getSupportedFlashModes returns null on devices without flash, so the null case and
            // the missing-mode case both leave the flash setting unchanged.
            List<String> supportedFlashModes = cameraParams.getSupportedFlashModes();
            if (supportedFlashModes != null && supportedFlashModes.contains(settingsManager.flashMode)) {
                cameraParams.setFlashMode(settingsManager.flashMode);
                camera.setParameters(cameraParams);
            }
        }
    }

    /**
     * Takes a picture and tracks it; clears the capturing flag if the camera fails
     */
    static void capturePicture(CameraController controller, OnPictureAvailableListener listener) {
        try {
            // The raw and postview callbacks are null, so only the shutter callback and the JPEG
            // data through PictureTakenCallback are delivered.
            controller.camera.takePicture(controller.shutterCallback, null, null,
                    new PictureTakenCallback(controller, listener));
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // The facing is looked up with the model's settings manager index, and the event
            // records whether it is the back camera.
            Camera.getCameraInfo(controller.model.getCameraSettingsManager().cameraIndex, cameraInfo);
            OldCameraPictureTakenEvent event = new OldCameraPictureTakenEvent(controller.model.getFlashMode(),
                    controller.model.getIsBigButtonMode(), cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK,
                    controller.model.getCaptureOrientationDegrees(), false, controller.model.getOverlayMode());
            A.with(controller.appContext).track(event);
        } catch (RuntimeException e) {
            // If takePicture or the event code throws, isCapturing is cleared before the exception
            // is rethrown; when takePicture throws, no event is built.
            controller.isCapturing.set(false);
            throw e;
        }
    }

    /**
     * An enum representing the possible camera focus modes.
     */
    public enum FocusMode {NONE, COMBINED, SPLIT}
}
