package com.galledor.cam.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;

import com.galledor.logging.C;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.CameraPictureTakenEvent;
import com.galledor.cam.camera.callbacks.CameraStateCallback;
import com.galledor.cam.camera.callbacks.PhotoCaptureCallback;
import com.galledor.cam.camera.callbacks.PreviewCaptureCallback;
import com.galledor.cam.camera.callbacks.PreviewSessionStateCallback;
import com.galledor.cam.camera.listeners.JPEGOnImageAvailableListener;
import com.galledor.cam.custom_views.AutoFitTextureView;
import com.galledor.cam.utility.ThreadUtil;
import com.galledor.cam.utility.Utility;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * A CameraControls implementation backed by the camera2 API.
 * All camera work runs on a single background thread.
 */
@TargetApi (21)
public class AdvancedCameraController implements CameraControls
{
    static final String TAG = AdvancedCameraController.class.getSimpleName();
    // The activity and texture view are held weakly so the controller does not keep them alive;
    // every use checks for null.
    private final WeakReference<Activity> activityRef;

    // Features selectable in the advanced tray
    public enum ADVANCED_FEATURE {EXPOSURE_COMP, ISO, FOCAL_DISTANCE, EXPOSURE_TIME}

    // Single background thread, handler for everything
    private Handler backgroundHandler;
    private HandlerThread backgroundThread;

    // Camera device
    private CameraDevice cameraDevice;

    // Characteristics of the currently opened camera
    private CameraCharacteristics cameraCharacteristics;
    private final WeakReference<AutoFitTextureView> textureViewRef;
    private Size largestPhotoSize;
    private Size previewSize;

    // The image reader that receives captured photos
    private ImageReader imageReader;
    private CaptureRequest.Builder previewRequestBuilder;
    private CameraCaptureSession captureSession;

    final CameraModel model;
    // One callback instance serves every preview and precapture request, so its state spans a
    // whole capture sequence.
    private final PreviewCaptureCallback previewCaptureCallback = new PreviewCaptureCallback(this);
    private Surface previewSurface;
    private CaptureResult previewResult;
    final CameraViewController.OnPreviewSizeDeterminedListener previewSizeListener;

    public AdvancedCameraController(Activity activity,
            AutoFitTextureView textureView,
            CameraModel model,
            CameraViewController.OnPreviewSizeDeterminedListener previewSizeListener)
    {
        activityRef = new WeakReference<>(activity);
        this.textureViewRef = new WeakReference<>(textureView);
        this.model = model;
        this.previewSizeListener = previewSizeListener;
    }

    public void createCameraPreviewSession() {
        final Surface previewSurface = this.previewSurface;
        if (cameraDevice == null || previewSurface == null) {
            return;
        }
        try {
            // A fresh builder is made for every session, so manual settings, locks and regions on
            // the old builder do not carry over.
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        } catch (CameraAccessException e) {
            C.exe(TAG, "CameraAccessException when creating camera preview request!", e);
            showError();
            return;
        }

        previewRequestBuilder.addTarget(previewSurface);
        CameraRequestHelper.initDefaultPreviewRequest(previewRequestBuilder);
        CameraRequestHelper.updateFlashSettings(previewRequestBuilder, model);
        model.setCameraState(CameraSettings.CameraState.PREVIEW);

        try {
            // Both the preview surface and the image reader surface are session outputs, because
            // capturePhoto later targets the reader surface and camera2 only accepts targets the
            // session was configured with.
            this.cameraDevice.createCaptureSession(
                    Arrays.asList(previewSurface, imageReader.getSurface()),
                    new PreviewSessionStateCallback(
                            previewRequestBuilder.build(),
                            this,
                            previewCaptureCallback,
                            this.backgroundHandler),
                    backgroundHandler);
        } catch (CameraAccessException e) {
            C.exe(TAG, "CameraAccessException when creating preview capture session!", e);
            showError();
        }
    }

    @Override
    public void takePicture()
    {
        // Before the first preview session is built there is nothing to trigger, so the call does
        // nothing.
        if (previewRequestBuilder == null) {
            return;
        }

        // Start an auto focus trigger before capturing
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                CameraMetadata.CONTROL_AF_TRIGGER_START);

        // Tell the camera FSM to wait for capture partial for focus lock
        model.setCameraState(CameraSettings.CameraState.WAITING_CAPTURE);

        try {
            // This tells the camera to request focus lock; the previewCaptureCallback
            // follows up once it's ready
            int sessionId = captureSession.setRepeatingRequest(previewRequestBuilder.build(),
                    previewCaptureCallback,
                    backgroundHandler);
            model.setCameraSessionId(sessionId);
        } catch (CameraAccessException e) {
            C.exe(TAG, "CameraAccessException while locking focus to take a picture!", e);
            showError();
        }
    }

    public void capturePhoto() {
        if (cameraDevice == null) {
            return;
        }

        CaptureRequest.Builder captureBuilder;
        try {
            captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
        } catch (CameraAccessException e) {
            C.exe(TAG, "CameraAccessException when trying to create capture request!", e);
            showError();
            return;
        }  catch(IllegalStateException e) {
            C.exe(TAG, "IllegalStateException when trying to create capture request! Camera probably closed.", e);
            showError();
            return;
        }

        // The state moves to CAPTURE_DONE before the still request is submitted, so the preview
        // callback treats later frames as post-capture.
        model.setCameraState(CameraSettings.CameraState.CAPTURE_DONE);
        captureBuilder.addTarget(imageReader.getSurface());

        // Set JPEG orientation to match current device rotation
        CameraRequestHelper.setJPEGOrientation(captureBuilder, model);

        // Update user flash settings
        CameraRequestHelper.updateFlashSettings(captureBuilder, model);

        CameraRequestHelper.copyRequestBuilderSettings(previewRequestBuilder, captureBuilder);

        try {
            // Preview frames stop here; they only resume once resumePreview or
            // updatePreviewSurface sets a repeating request again.
            captureSession.stopRepeating();
            // A null handler makes camera2 deliver PhotoCaptureCallback on the calling thread's
            // looper rather than on backgroundHandler.
            int sessionId = captureSession.capture(captureBuilder.build(), new PhotoCaptureCallback(this), null);
            model.setCameraSessionId(sessionId);

            CameraPictureTakenEvent pictureTakenEvent = new CameraPictureTakenEvent
                    (model.getFlashMode().getCameraOneParam(),
                            model.getIsBigButtonMode(),
                            !model.getIsFrontFacingCamera(),
                            model.getCaptureOrientationDegrees(),
                            CameraRequestHelper.isLockWhiteBalanceOn(previewRequestBuilder),
                            model.getOverlayMode());
            A.with(activityRef.get()).track(pictureTakenEvent);

            // ShutterRunnable is posted because this runs off the UI thread.
            ThreadUtil.UI_HANDLER.post(new ShutterRunnable(this));
        } catch (CameraAccessException e) {
            C.exe(TAG, "CameraAccessException when trying to create capture session for photo capture!", e);
            showError();
        } catch (IllegalArgumentException e) {
            C.exe(TAG, "IllegalArgumentException when trying to take a picture!", e);
            showError();
        } catch(IllegalStateException e) {
            C.exe(TAG, "IllegalStateException when trying to create capture session for photo capture! Camera probably closed.", e);
            showError();
        }
    }

    @Override
    public void cycleCamera() {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        final CameraManager cameraManager = (CameraManager)activity.getSystemService(Context.CAMERA_SERVICE);
        AdvancedCameraHelper.cycleCamera(this, cameraManager);
    }

    @Override
    public void updateOrientation() {
        Activity activity = activityRef.get();
        if (activity != null) {
            // The capture orientation is computed by the camera2 helper only when the device
            // supports that API.
            if (CameraUtility.canDeviceUseCamera2API(activity)) {
                CameraUtility.getCamera2CaptureOrientation(model);
            } else {
                CameraUtility.getCameraCaptureOrientation(model.getCaptureOrientationDegrees(), model.getCameraIndex());
            }
        }
    }

    /**
     * Starts the background thread and reopens the camera once the textureView is available.
     */
    @Override
    public void onResume() {
        // A new thread is made on every resume; onPause quits and joins it, so the two calls must
        // always pair.
        backgroundThread = new HandlerThread("AdvancedCameraThread");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());

        AutoFitTextureView textureView = textureViewRef.get();
        if (textureView == null) {
            return;
        }

        // If our view is available, then reopen the camera
        if (textureView.isAvailable()) {
            C.e(TAG, "Calling reopenCamera from isAvailable!");
            reopenCamera();
        } else {
            textureView.setSurfaceTextureListener(new AdvancedSurfaceListener(this));
        }
    }

    @Override
    public void onPause()
    {
        //Close the resources for camera to be used by other apps
        if (captureSession != null) {
            // The session is closed before the device and the image reader last.
            captureSession.close();
            captureSession = null;
        }
        closeCameraDevice(cameraDevice);
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }

        // quitSafely lets messages already queued run, and join waits for them, so no camera
        // callback runs after onPause returns. If the join is interrupted, the thread fields stay
        // set.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            C.exe(TAG, "Error stopping advanced camera background thread: ", e);
            showError();
        }
    }

    @Override
    public void cycleFlashMode() {
        // Wraps to the first flash mode after the last; for example, with three modes ordinal 2
        // becomes (2 + 1) % 3 = 0.
        int nextFlashModeIndex = (model.getFlashMode().ordinal() + 1) % CameraSettings.FLASH_MODES.values().length;
        model.setFlashMode(CameraSettings.FLASH_MODES.values()[nextFlashModeIndex]);

        // Update settings with this new camera setting
        CameraRequestHelper.updateFlashSettings(previewRequestBuilder, model);

        updatePreviewSurface();
    }

    /**
     * Closes the current camera device and opens the last active camera again,
     * setting up the output sizes, image reader and preview surface.
     */
    public void reopenCamera()
    {
        // Always close the camera device, either to cycle to a new one, or for onPause
        closeCameraDevice(cameraDevice);

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        String cameraId = model.getLastCameraActive();
        CameraManager cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);

        // Determine if the camera can do Advanced Mode
        AdvancedCameraHelper.determineAmountOfCameras(cameraManager, model);
        AdvancedCameraHelper.determineCameraCapabilities(this, cameraId, cameraManager);
        // A camera the device does not have: the error is shown and nothing is opened.
        if (cameraCharacteristics == null) {
            return;
        }

        // Case: Does not support exposure compensation
        if (!model.getSupportsExposureCompensation()) {
            // Select the first other feature the camera supports
            if (model.getSupportsFocalDistance()) {
                model.setSelectedAdvancedFeature(ADVANCED_FEATURE.FOCAL_DISTANCE);
            } else if (model.getSupportsISO()) {
                model.setSelectedAdvancedFeature(ADVANCED_FEATURE.ISO);
            } else if (model.getSupportsExposureTime()) {
                model.setSelectedAdvancedFeature(ADVANCED_FEATURE.EXPOSURE_TIME);
            }
        }

        // Set surface textures
        AdvancedCameraHelper.selectOutputSizes(this, cameraCharacteristics, Utility.getScreenWidth(
                activity), Utility.getScreenHeight(activity));

        Activity contextActivity = activityRef.get();
        AutoFitTextureView textureView = textureViewRef.get();
        if (contextActivity != null && textureView != null) {
            // With maxImages 1, only one image can be held at a time; the listener has to close
            // each image before the next capture can be acquired.
            imageReader = ImageReader.newInstance(largestPhotoSize.getWidth(),
                    largestPhotoSize.getHeight(),
                    model.getCaptureFormat(),
                    1);
            // The application context is passed so the listener does not hold the activity. Image
            // callbacks run on the background thread.
            imageReader.setOnImageAvailableListener(new JPEGOnImageAvailableListener(contextActivity.getApplicationContext()), backgroundHandler);

            // Configure TextureView
            SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
            // The buffer size matches the chosen preview size so the camera output fits the
            // surface the session is configured with.
            surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            this.previewSurface = new Surface(surfaceTexture);
        }

        // Open the camera, move to camera device callback after
        try {
            // Opening is asynchronous; CameraStateCallback continues the setup on the background
            // thread.
            cameraManager.openCamera(cameraId, new CameraStateCallback(this), backgroundHandler);
        } catch (CameraAccessException e) {
            C.exe(TAG, "CameraAccessException while trying to open camera: " + cameraId, e);
            showError();
        }
    }

    /**
     * Returns to the preview from a photo capture state by resetting the capture triggers,
     * submitting another repeating capture request and setting the camera state to preview.
     */
    public void resumePreview() {
        if (previewSurface == null) {
            return;
        }
        // Only in FLASH_AUTO is the AF trigger cancelled; in the other modes the start takePicture
        // left is set to idle, so the resumed preview does not restart focus on every frame. In
        // every mode AE precapture is set to idle.
        if (model.getFlashMode() == CameraSettings.FLASH_MODES.FLASH_AUTO) {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
        } else {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
        }
        model.setCameraState(CameraSettings.CameraState.PREVIEW);
        try {
            int sessionId = captureSession.setRepeatingRequest(previewRequestBuilder.build(), previewCaptureCallback, backgroundHandler);
            model.setCameraSessionId(sessionId);
        } catch (CameraAccessException e) {
            C.exe(TAG, "CameraAccessException while resuming preview!", e);
            showError();
        } catch(IllegalArgumentException e) {
            C.exe(TAG, "IllegalArgumentException when resuming preview!", e);
            showError();
        } catch(IllegalStateException e) {
            C.exe(TAG, "IllegalStateException when trying to resume preview! Camera probably closed.", e);
            showError();
        }
    }

    /**
     * This method is called when a focus lock has already been acquired, and begins the precapture sequence
     * followed by the capture sequence. Precapture will test the scene to see if flash is needed.
     * This method will begin the precapture sequence by setting the camera state to TRY_CAPTURE_AGAIN
     * and asking the camera to process the requested action
     */
    public void runPrecaptureSequence() {
        try {
            // This is how to tell the camera to trigger
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            model.setCameraState(CameraSettings.CameraState.TRY_CAPTURE_AGAIN);

            // The precapture trigger goes out as a single capture, not a repeating one. The
            // builder still holds START afterwards, so later requests built from it carry it until
            // resumePreview or updatePreviewSurface resets it.
            int sessionId = captureSession.capture(previewRequestBuilder.build(), previewCaptureCallback, backgroundHandler);
            model.setCameraSessionId(sessionId);
        } catch (CameraAccessException e) {
            C.exe(TAG, "CameraAccessException with runningPrecaptureSequence!", e);
            showError();
        }
    }

    public void setAdvancedFeatureProgress(int progress)
    {
        switch (model.getSelectedAdvancedFeature()) {
            case EXPOSURE_COMP:
                CameraRequestHelper.setExposureCompensationFromSeekBar(progress, this, previewRequestBuilder, canUseManualSensor());
                break;
            case ISO:
                CameraRequestHelper.setISOFromSeekBar(progress, this, previewRequestBuilder, canUseManualSensor());
                break;
            case EXPOSURE_TIME:
                CameraRequestHelper.setExposureTimeFromSeekBar(progress, this, previewRequestBuilder, canUseManualSensor());
                break;
            case FOCAL_DISTANCE:
                CameraRequestHelper.setFocalDistanceFromSeekBar(progress, this, previewRequestBuilder, canUseManualSensor());
                break;
        }
    }

    public void toggleFocalDistance()
    {
        // Will only work when Focal Distance is in AF
        if (CameraRequestHelper.isAutoFocusEnabled(previewRequestBuilder)) {
            // Turn off AF, and place seekbar at current location
            CameraRequestHelper.setFocalDistanceFromPreviewResult(this, previewRequestBuilder, canUseManualSensor());
        } else {
            // Turn on AF, this works with or without manualsensor
            CameraRequestHelper.enableAutoFocus(previewRequestBuilder);
        }

        updatePreviewSurface();

        // The model flags flip unconditionally, so they stay correct only if they already matched
        // the builder before the toggle.
        model.toggleFocalDistance();
        model.toggleAutoFocus();
    }

    public void toggleExposureTime() {
        if (CameraRequestHelper.isAutoExposureEnabled(previewRequestBuilder)) {
            CameraRequestHelper.setExposureTimeFromPreviewResult(this, previewRequestBuilder, canUseManualSensor());

            // Get the iso from result
            CameraRequestHelper.setISOFromPreviewResult(this, previewRequestBuilder, canUseManualSensor());
        } else {
            CameraRequestHelper.enableAutoExposure(previewRequestBuilder, model.getFlashMode());
        }

        updatePreviewSurface();

        // Manual exposure pins both ISO and exposure time, so toggling either feature flips both
        // flags together with auto exposure.
        model.toggleIso();
        model.toggleExposureTime();
        model.toggleAutoExposure();
    }

    public void toggleExposureCompensation() {
        if (!CameraRequestHelper.isAutoExposureEnabled(previewRequestBuilder)) {
            CameraRequestHelper.enableAutoExposure(previewRequestBuilder, model.getFlashMode());
        }

        // Compensation is reset to seek bar position 50 every time this is toggled.
        CameraRequestHelper.setExposureCompensationFromSeekBar(50, this, previewRequestBuilder, canUseManualSensor());

        model.toggleExposureCompensation();
    }

    public void toggleISO()
    {
        if (CameraRequestHelper.isAutoExposureEnabled(previewRequestBuilder)) {
            CameraRequestHelper.setISOFromPreviewResult(this, previewRequestBuilder, canUseManualSensor());

            // Get exposure time from result
            CameraRequestHelper.setExposureTimeFromPreviewResult(this, previewRequestBuilder, canUseManualSensor());
        } else {
            // In case soft auto mode isn't set
            CameraRequestHelper.enableAutoExposure(previewRequestBuilder, model.getFlashMode());
        }

        updatePreviewSurface();

        model.toggleIso();
        model.toggleExposureTime();
        model.toggleAutoExposure();
    }

    public void toggleWhiteBalanceLock()
    {
        if (CameraRequestHelper.isLockWhiteBalanceOn(previewRequestBuilder)) {
            // Locked, so return to auto white balance
            CameraRequestHelper.unlockAutoWhiteBalance(previewRequestBuilder);
        } else {
            // Not locked, so lock it
            CameraRequestHelper.lockWhiteBalance(previewRequestBuilder);
        }
        model.toggleWhiteBalanceLock();

        updatePreviewSurface();
    }

    /**
     * Turns on auto exposure mode for the capture request builder
     */
    public void enableAutoExposure()
    {
        // A soft safety in case the auto button is somehow wrong
        if (!CameraRequestHelper.isAutoExposureEnabled(previewRequestBuilder)) {
            // Toggles the status of auto exposure
            toggleISO();

            // Change the auto button based on what's selected
            if (model.getSelectedAdvancedFeature() == ADVANCED_FEATURE.EXPOSURE_TIME ||
                    model.getSelectedAdvancedFeature() == ADVANCED_FEATURE.ISO) {
                // update the ui
                model.triggerAutoButtonChange();
            }
        }
    }

    /**
     * Turns on auto focus when the auto button is pressed
     */
    public void enableAutoFocus()
    {
        if (!CameraRequestHelper.isAutoFocusEnabled(previewRequestBuilder)) {
            // The check above guarantees auto focus is off, so toggleFocalDistance turns it back
            // on.
            toggleFocalDistance();
            if (model.getSelectedAdvancedFeature() == ADVANCED_FEATURE.FOCAL_DISTANCE) {
                model.triggerAutoButtonChange();
            }
        }
    }

    /**
     * This will lock the camera's current focus. If the lockFocus is true, we want to lock the camera's AF, otherwise unlock it
     *
     * @param lockFocus True if we want to lock the current focus
     */
    @Override
    public void lockCameraFocus(boolean lockFocus)
    {
        if (lockFocus) {

            // Without a preview result the lock request is skipped, yet the preview request is
            // still resubmitted below.
            if (previewResult != null) {
                if (CameraRequestHelper.isAutoFocusEnabled(previewRequestBuilder)) {
                    CameraRequestHelper.disableAutoFocus(previewRequestBuilder);

                    // Update the ui
                    updatePreviewSurface();
                }
                // The focus is locked at the value reported by the last preview frame.
                CameraRequestHelper.lockAutoFocus(previewRequestBuilder, previewResult);
            }
        } else {
            // Unlock focus, back to auto focus mode
            CameraRequestHelper.enableAutoFocus(previewRequestBuilder);
        }
        updatePreviewSurface();
    }

    /**
     * Locks or unlocks auto exposure using the last preview result
     */
    @Override
    public void setMeterLockAsync(boolean lockMeter)
    {
        // Nothing happens until at least one preview result has arrived.
        if (previewResult != null) {
            CameraRequestHelper.lockAutoExposure(previewRequestBuilder, previewResult, lockMeter);

            // Update the ui
            updatePreviewSurface();
        }
    }

    /**
     * Resets the CaptureRequest.Builder to auto focus and auto exposure with no exposure lock
     */
    @Override
    public void resetCameraFocus()
    {
        CameraRequestHelper.enableAutoFocus(previewRequestBuilder);
        CameraRequestHelper.enableAutoExposure(previewRequestBuilder, model.getFlashMode());
        CameraRequestHelper.unlockAutoExposure(previewRequestBuilder);

        // Update the ui
        updatePreviewSurface();
    }

    public void setFocusAndExposureRegions(int x, int y)
    {
        // Make sure the auto exposure and focus are on
        enableAutoExposure();
        enableAutoFocus();

        Rect meterRegion = createMeteringRect(x, y);
        // The weight 500 is within camera2's metering weight range of 0 to 1000.
        MeteringRectangle[] zoneArray = {new MeteringRectangle(meterRegion, 500)};

        // Set the metering areas
        CameraRequestHelper.setFocusAndExposureMeteringRectangle(previewRequestBuilder, zoneArray);

        // Update the ui
        updatePreviewSurface();
    }

    /**
     * This will remove the focus metering rectangle and return focus to camera's default spot
     */
    public void resetFocusRegions()
    {
        // Passing null clears the region so the camera falls back to its default.
        CameraRequestHelper.setFocusRectangle(previewRequestBuilder, null);

        // Update the ui
        updatePreviewSurface();
    }

    public void resetExposureRegions() {
        CameraRequestHelper.setExposureMeteringRectangle(previewRequestBuilder, null);

        // Update the ui
        updatePreviewSurface();
    }

    public void setFocusRegions(int x, int y)
    {
        Rect focusRect = createMeteringRect(x, y);
        MeteringRectangle[] zoneArray = {new MeteringRectangle(focusRect, 500)};

        // Set the metering areas
        CameraRequestHelper.setFocusRectangle(previewRequestBuilder, zoneArray);

        // Update the ui
        updatePreviewSurface();
    }

    public void setExposureRegions(int x, int y)
    {
        Rect meterRegion = createMeteringRect(x, y);
        MeteringRectangle[] zoneArray = {new MeteringRectangle(meterRegion, 500)};

        // Set the metering areas
        CameraRequestHelper.setExposureMeteringRectangle(previewRequestBuilder, zoneArray);

        // Update the ui
        updatePreviewSurface();
    }

    // Creates a focus frame based on coordinates
    private Rect createMeteringRect(int x, int y)
    {
        Rect meterRect = null;
        AutoFitTextureView textureView = textureViewRef.get();
        if (textureView != null) {
            // Build a meteringRect according to screen dimension, using touched x and y
            // TODO does skewing have to be accounted for here?
            final Rect sensor = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            int sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

            int textureViewWidth = textureView.getWidth();
            int textureViewHeight = textureView.getHeight();
            RectF rectF = new RectF(0, 0, textureViewWidth, textureViewHeight);
            Matrix sensorToPreviewMatrix = new Matrix();
            float[] sensorCoordinates = {x, y};
            // Rotates by the negative sensor orientation around the view centre so the touch point
            // lines up with sensor axes before scaling.
            sensorToPreviewMatrix.setRotate(-sensorOrientation, rectF.centerX(), rectF.centerY());
            sensorToPreviewMatrix.mapRect(rectF);
            sensorToPreviewMatrix.mapPoints(sensorCoordinates);
            // Maps the rotated view point, measured from the rotated view's origin, onto the sensor
            // active array by scaling with sensor.right over the rotated view width. For example,
            // x 540 on a 1080 wide view with sensor.right 4000 gives (540*4000 - 200)/1080 = 1999
            // after integer division.
            x = ((int) (sensorCoordinates[0] - rectF.left) * sensor.right - 200) / (int) rectF.width();
            y = ((int) (sensorCoordinates[1] - rectF.top) * sensor.bottom - 200) / (int) rectF.height();

            // Clamps the rectangle's origin to the sensor bounds; the rectangle is always 200 by
            // 200 sensor pixels from that origin.
            if (x < 0) {
                x = 0;
            } else if (x > sensor.right) {
                x = sensor.right;
            }

            if (y < 0) {
                y = 0;
            } else if (y > sensor.bottom) {
                y = sensor.bottom;
            }

            meterRect = new Rect(x, y, x + 200, y + 200);
        }
        return meterRect;
    }

    public void updatePreviewSurface()
    {
        try {
            // State is set to PREVIEW, so calling this during a capture sequence drops the camera
            // out of WAITING_CAPTURE or TRY_CAPTURE_AGAIN.
            captureSession.stopRepeating();
            // A focus or precapture trigger on the builder goes out in this one capture only; the
            // repeating preview carries them idle, so neither is restarted on every frame.
            captureSession.capture(previewRequestBuilder.build(), previewCaptureCallback, backgroundHandler);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
            int sessionId = captureSession.setRepeatingRequest(previewRequestBuilder.build(), previewCaptureCallback, backgroundHandler);
            model.setCameraSessionId(sessionId);
            model.setCameraState(CameraSettings.CameraState.PREVIEW);
        } catch (CameraAccessException e) {
            C.exe(TAG, "Error accessing the camera while updating preview! Error: " + e.getMessage(), e);
            showError();
        } catch(IllegalArgumentException e) {
            C.exe(TAG, "IllegalArgumentException when updating preview!", e);
            showError();
        } catch(IllegalStateException e) {
            C.exe(TAG, "IllegalStateException when trying to update preview! Camera probably closed.", e);
            showError();
        }
    }

    private boolean canUseManualSensor()
    {
        // Manual sensor control needs an open camera and a preview builder as well as the model's
        // capability flag.
        return cameraCharacteristics != null && previewRequestBuilder != null && model.getManualSensorAvailable();
    }

    public void selectAdvancedFeature(ADVANCED_FEATURE advancedFeature)
    {
        model.setSelectedAdvancedFeature(advancedFeature);

        // Will toggle visibility of the Advanced features
        model.toggleAdvanceTray();
    }

    public void setCameraDevice(CameraDevice cameraDevice) {
        this.cameraDevice = cameraDevice;
    }

    // Assigns the argument to the field before closing it, so the field is always null on return,
    // even when null is passed.
    public void closeCameraDevice(CameraDevice cameraDevice) {
        this.cameraDevice = cameraDevice;
        if (this.cameraDevice != null) {
            this.cameraDevice.close();
            this.cameraDevice = null;
        }
    }

    public void setCaptureSession(CameraCaptureSession captureSession) {
        this.captureSession = captureSession;
    }

    public CameraCharacteristics getCameraCharacteristics() { return cameraCharacteristics; }
    public void setCameraCharacteristics(CameraCharacteristics cameraCharacteristics) {
        this.cameraCharacteristics = cameraCharacteristics;
    }

    public CaptureResult getPreviewResult() { return previewResult; }
    public void setPreviewResult(CaptureResult result) {
        this.previewResult = result;
    }

    public Size getLargestPhotoSize() { return largestPhotoSize; }
    public void setLargestPhotoSize(Size size) {
        C.i(TAG, "Photo size set to: " + size.getWidth() + "x" + size.getHeight());
        largestPhotoSize = size;
    }

    public void setPreviewSize(Size size) {
        AutoFitTextureView textureView = textureViewRef.get();
        if (textureView != null) {
            previewSize = size;
            C.i(TAG, "Preview size set to: " + size.getWidth() + "x" + size.getHeight());
            // Resizing the view must happen on the UI thread, so it is posted. previewSize only
            // changes when the view still exists, which is the same condition reopenCamera checks
            // before using it.
            ThreadUtil.UI_HANDLER.post(new PreviewSizeRunnable(this, textureView, size));
        }
    }

    public int getSessionId() { return model.getCameraSessionId(); }
    public void setSessionId(int sessionId) { model.setCameraSessionId(sessionId); }

    public CameraModel getModel() { return model; }

    public void showError() {
        model.setShouldShowFatalErrorMessage();
    }

    public void setFocusSucceeded(boolean succeeded) {
        // Pre-focus is always the inverse of focus success.
        model.setIsPreFocus(!succeeded);
        model.setFocusSucceeded(succeeded);
    }
}
