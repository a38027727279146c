/*
 * Tests the camera screen against a simulated FULL-level camera2 device that reports the
 * manual-sensor capability, so the screen runs through AdvancedCameraController. Setup registers
 * camera 0 twice: as a legacy camera through CameraHost, and as a camera2 characteristics set
 * under id "0". open() builds the activity and gives its TextureView a surface. start() then waits
 * for the capture session and feeds one preview frame so the cover drops. frame() then plays the
 * camera's part by calling the controller's private preview callback directly, and the tests read
 * the private preview request builder by reflection to see what the repeating preview would carry.
 */
package com.galledor.cam.camera;

import static com.galledor.cam.oldcamera.CameraHost.tap;
import static com.galledor.cam.oldcamera.CameraHost.waitFor;
import static android.hardware.camera2.CameraCharacteristics.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.os.SystemClock;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.oldcamera.CameraHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * The camera screen on a FULL camera2 device with manual sensor control: it drives Robolectric's
 * CameraManager through AdvancedCameraController.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = CameraHalTemplates.class)
public class AdvancedCameraTest {
    /** The HAL format of JPEG outputs. */
    static final int BLOB = 0x21;
    /**
     * Application context taken in setup and used for intents, the camera service and stored
     * settings.
     */
    private Context app;
    /**
     * Stays null until open() runs, which is why teardown checks it before driving the lifecycle
     * down.
     */
    private ActivityController<CameraActivity> screen;

    @Before
    public void fullDevice() throws Exception {
        // The legacy camera host is prepared and given camera 0 before the camera2 characteristics
        // are registered under the matching id "0".
        CameraHost.up();
        app = RuntimeEnvironment.getApplication();
        CameraHost.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = shadowOf(c);
        // A FULL level together with MANUAL_SENSOR is what the first test expects to turn on
        // manualSensorAvailable and ISO support.
        s.set(INFO_SUPPORTED_HARDWARE_LEVEL, INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        s.set(REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR});
        // Compensation runs from -12 to 12 in steps of 1/6, so the compensation slider must cover
        // 25 positions: progress 0, 50 and 100 are expected to give -12, 0 and 12.
        s.set(CONTROL_AE_COMPENSATION_RANGE, new Range<>(-12, 12));
        s.set(CONTROL_AE_COMPENSATION_STEP, new Rational(1, 6));
        s.set(LENS_INFO_MINIMUM_FOCUS_DISTANCE, 10f);
        s.set(SENSOR_INFO_EXPOSURE_TIME_RANGE, new Range<>(100_000L, 1_000_000_000L));
        // The ISO slider is checked against this range: progress 50 of 100 gives 100 + (3200 -
        // 100) * 50 / 100 = 1650.
        s.set(SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(100, 3200));
        s.set(CONTROL_AF_AVAILABLE_MODES, new int[] {CONTROL_AF_MODE_AUTO});
        // One AF region and one AE region let a tap on the preview write metering regions into the
        // request.
        s.set(CONTROL_MAX_REGIONS_AF, 1);
        s.set(CONTROL_MAX_REGIONS_AE, 1);
        s.set(SENSOR_ORIENTATION, 90);
        s.set(LENS_FACING, LENS_FACING_BACK);
        s.set(FLASH_INFO_AVAILABLE, true);
        s.set(SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4032, 3024));
        // Only 4032x3024 and 1920x1080 are declared with the JPEG format, so the largest photo
        // size must come out as 4032x3024; the other sizes are added without a format.
        s.set(SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(BLOB, new Size(4032, 3024)).addOutputSize(BLOB, new Size(1920, 1080))
                .addOutputSize(new Size(1440, 1080)).addOutputSize(new Size(640, 480))
                .addOutputSize(new Size(1280, 720)).build());
        // Registering under "0" lets CameraManager open the same camera the legacy host knows as
        // index 0.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", c);
    }

    @After
    public void close() {
        if (screen != null) {
            // Pause, stop and destroy run in lifecycle order so the controller can release the
            // camera before the next test builds a new device.
            screen.pause().stop().destroy();
        }
    }

    private CameraActivity open() {
        // Only create() runs here, so the surface can be handed over before start and resume ask
        // the controller to open the camera.
        screen = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)).create();
        // the display hands the preview its surface
        ((TextureView) screen.get().findViewById(R.id.camera_preview_surface)).setSurfaceTexture(new SurfaceTexture(0));
        // The chained lifecycle returns the same activity whose surface was set above.
        return screen.start().resume().visible().get();
    }

    private AdvancedCameraController start() throws Exception {
        // The view controller is a private field, so reflection reads it; the cast below fails the
        // test if a camera2 device without manual control were chosen instead.
        CameraViewController controller = ReflectionHelpers.getField(open(), "cameraViewController");
        AdvancedCameraController camera2 = (AdvancedCameraController) controller.cameraController;
        waitFor(() -> camera2.getSessionId() != 0); // onConfigured keeps the session, then the preview's sequence id
        frame(camera2, CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED); // the first preview frame
        // The preview cover only drops after the frame above reaches the controller, so this wait
        // also proves the frame was accepted.
        waitFor(() -> !camera2.getModel().getShowPreviewCover());
        return camera2;
    }

    /** The camera reports a frame of the repeating preview request. */
    private static void frame(AdvancedCameraController camera2, int afState) {
        // The request argument is null and the result carries AF mode auto, AE converged, ISO 400
        // and 10 ms exposure; only the AF state varies, so each test steers focus by that one
        // value. The sequence id is taken from getSessionId(), which start() waited to be nonzero.
        ReflectionHelpers.<CameraCaptureSession.CaptureCallback>getField(camera2, "previewCaptureCallback")
                .onCaptureCompleted(ReflectionHelpers.getField(camera2, "captureSession"), null,
                        TotalCaptureResultBuilder.newBuilder()
                                .set(CaptureResult.CONTROL_AF_MODE, CaptureResult.CONTROL_AF_MODE_AUTO)
                                .set(CaptureResult.CONTROL_AF_STATE, afState)
                                .set(CaptureResult.CONTROL_AE_MODE, CaptureResult.CONTROL_AE_MODE_ON)
                                .set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED)
                                .set(CaptureResult.SENSOR_SENSITIVITY, 400)
                                .set(CaptureResult.SENSOR_EXPOSURE_TIME, 10_000_000L)
                                .setSequenceId(camera2.getSessionId()).build());
    }

    /** A finger taps a button that opens a tray or panel; its slide runs. */
    private void open(int button) {
        // Each panel slides in over 300 ms of main-looper time, so nested trays are opened one
        // after another with this helper, each slide finished before the next tap.
        Finger.click(screen.get().findViewById(button));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** A finger taps the slider where its thumb stands. */
    private static void tapThumb(SeekBar slider) {
        // Maps progress onto the track between the paddings: for example max 100, progress 50,
        // width 1000 and paddings of 20 give 20 + 50 * 960 / 100 = 500. The float divisor keeps
        // the fraction.
        float x = slider.getPaddingLeft() + slider.getProgress() * (slider.getWidth() - slider.getPaddingLeft()
                - slider.getPaddingRight()) / (float) slider.getMax();
        Finger.takes(Finger.reach(slider), x, 1);
        long t = SystemClock.uptimeMillis();
        // Down and up land on the same x 50 ms apart, so the progress set beforehand is still what
        // the slider holds when the touch ends.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 1, 0));
    }

    @Test
    public void startOpensCamera2WithMatchingSizesAndManualControlsAndWhiteBalanceLock() throws Exception {
        AdvancedCameraController camera2 = start();
        assertEquals(new Size(4032, 3024), camera2.getLargestPhotoSize());
        CameraModel model = camera2.getModel();
        assertTrue(model.getManualSensorAvailable());
        assertTrue(model.getSupportsISO());
        // SPLIT is the focus mode expected at start.
        assertEquals(CameraSettings.FocusMode.SPLIT, model.getFocusMode());
        // manual sensor known: the tray offers the advanced panel and a white-balance lock
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.camera_advanced_button).getVisibility());
        View wbLock = screen.get().findViewById(R.id.camera_wb_lock_button);
        assertEquals(View.VISIBLE, wbLock.getVisibility());
        // The settings tray must be open before its color button can switch the bars to white.
        open(R.id.camera_settings_button);
        open(R.id.camera_ui_color_button); // on the white bar the lock shows a black shape
        android.graphics.Bitmap lock = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) wbLock).getDrawable()).getBitmap();
        assertEquals(android.graphics.Color.BLACK, lock.getPixel(lock.getWidth() / 2, lock.getHeight() / 2));
        // CameraHalTemplates starts every request with the AWB lock false, so a true value can
        // only come from this tap.
        Finger.click(wbLock);
        CaptureRequest.Builder preview = ReflectionHelpers.getField(camera2, "previewRequestBuilder");
        assertEquals(Boolean.TRUE, preview.get(CaptureRequest.CONTROL_AWB_LOCK));
    }

    @Test
    public void captureLocksFocusThenTakesTheStillPicture() throws Exception {
        AdvancedCameraController camera2 = start();
        // A tap on the bottom bar takes a picture; the controller then waits for focus rather than
        // capturing at once.
        tap(screen.get().findViewById(R.id.camera_bottom_bar));
        assertEquals(CameraSettings.CameraState.WAITING_CAPTURE, camera2.getModel().getCameraState());
        // Only a frame reporting FOCUSED_LOCKED moves the state on to CAPTURE_DONE, with no fatal
        // error shown.
        frame(camera2, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
        assertEquals(CameraSettings.CameraState.CAPTURE_DONE, camera2.getModel().getCameraState());
        assertFalse(camera2.getModel().getShowFatalErrorMessage());
    }

    /** Once the still is taken with the flash off, the preview resumes without the capture's focus trigger. */
    @Test
    public void previewResumedAfterACaptureWithTheFlashOffHoldsNoFocusTrigger() throws Exception {
        AdvancedCameraController camera2 = start();
        // Flash starts off, the case under test.
        assertEquals(CameraSettings.FLASH_MODES.FLASH_OFF, camera2.getModel().getFlashMode());
        tap(screen.get().findViewById(R.id.camera_bottom_bar));
        frame(camera2, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
        camera2.resumePreview(); // the still capture completed
        CaptureRequest.Builder preview = ReflectionHelpers.getField(camera2, "previewRequestBuilder");
        // A trigger left at START on the preview builder would restart focus on every repeating
        // frame; IDLE is expected.
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AF_TRIGGER_IDLE), preview.get(CaptureRequest.CONTROL_AF_TRIGGER));
    }

    /** A partial result that carries no AF state yet is passed over while the capture waits for focus. */
    @Test
    public void captureWaitsPastAPartialResultWithoutAfState() throws Exception {
        AdvancedCameraController camera2 = start();
        tap(screen.get().findViewById(R.id.camera_bottom_bar));
        // onCaptureProgressed delivers a partial result with the AF mode but no AF state, which
        // must leave the capture waiting.
        ReflectionHelpers.<CameraCaptureSession.CaptureCallback>getField(camera2, "previewCaptureCallback")
                .onCaptureProgressed(ReflectionHelpers.getField(camera2, "captureSession"), null,
                        TotalCaptureResultBuilder.newBuilder()
                                .set(CaptureResult.CONTROL_AF_MODE, CaptureResult.CONTROL_AF_MODE_AUTO)
                                .setSequenceId(camera2.getSessionId()).build());
        assertEquals(CameraSettings.CameraState.WAITING_CAPTURE, camera2.getModel().getCameraState());
        frame(camera2, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
        assertEquals(CameraSettings.CameraState.CAPTURE_DONE, camera2.getModel().getCameraState());
    }

    /** A tap focuses once: the builder the repeating preview is built from holds no focus trigger. */
    @Test
    public void tapToFocusLeavesNoFocusTriggerOnTheRepeatingPreview() throws Exception {
        AdvancedCameraController camera2 = start();
        tap(screen.get().findViewById(R.id.camera_anchor_holder));
        CaptureRequest.Builder preview = ReflectionHelpers.getField(camera2, "previewRequestBuilder");
        // The tap must have written AF regions into the preview builder, while the trigger itself
        // is expected back at IDLE.
        assertNotNull(preview.get(CaptureRequest.CONTROL_AF_REGIONS));
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AF_TRIGGER_IDLE), preview.get(CaptureRequest.CONTROL_AF_TRIGGER));
    }

    /** Torch starts the precapture once: the builder the repeating preview is built from holds it idle. */
    @Test
    public void torchLeavesNoPrecaptureTriggerOnTheRepeatingPreview() throws Exception {
        AdvancedCameraController camera2 = start();
        open(R.id.camera_settings_button);
        View flash = screen.get().findViewById(R.id.camera_flash_button);
        // The flash button cycles through modes; at most four clicks bound the loop, so a cycle
        // that never reaches torch ends and fails the assertion below instead of looping.
        for (int i = 0; i < 4 && camera2.getModel().getFlashMode() != CameraSettings.FLASH_MODES.FLASH_TORCH; i++) {
            Finger.click(flash);
        }
        CaptureRequest.Builder preview = ReflectionHelpers.getField(camera2, "previewRequestBuilder");
        assertEquals(Integer.valueOf(CaptureRequest.FLASH_MODE_TORCH), preview.get(CaptureRequest.FLASH_MODE));
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE),
                preview.get(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER));
    }

    @Test
    public void manualSlidersSetIsoAndExposureCompensationAndAutoHandsBack() throws Exception {
        AdvancedCameraController camera2 = start();
        CameraActivity activity = screen.get();
        CaptureRequest.Builder preview = ReflectionHelpers.getField(camera2, "previewRequestBuilder");
        open(R.id.camera_settings_button);
        // Settings tray, advanced panel, advanced bar and ISO button open in that order, each
        // needing the one before.
        open(R.id.camera_advanced_button);
        open(R.id.camera_bottom_bar_advanced_button);
        open(R.id.camera_iso_button);
        SeekBar slider = activity.findViewById(R.id.advanced_camera_slider);
        open(R.id.advanced_auto_button); // manual ISO shows the slider
        slider.setProgress(50);
        tapThumb(slider);
        // 1650 is the value traced at the ISO range in setup: 100 + 3100 * 50 / 100.
        assertEquals(Integer.valueOf(1650), preview.get(CaptureRequest.SENSOR_SENSITIVITY));
        TextView label = activity.findViewById(R.id.advanced_feature_text_view);
        Finger.frames(slider, 3);
        Rect shown = new Rect();
        Finger.reach(label).getGlobalVisibleRect(shown);
        // Equal heights mean the label is not clipped by its parent.
        assertEquals("the whole ISO value shows", label.getHeight(), shown.height());
        // A manual ISO turns auto exposure off in the preview request.
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_OFF), preview.get(CaptureRequest.CONTROL_AE_MODE));
        Finger.click(activity.findViewById(R.id.advanced_auto_button));
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_ON), preview.get(CaptureRequest.CONTROL_AE_MODE));

        // the compensation slider spans the device's whole -12..12 range
        open(R.id.camera_bottom_bar_advanced_button);
        // A plain click, with no idle, is enough here because the advanced bar is already shown.
        Finger.click(activity.findViewById(R.id.camera_exposure_button));
        open(R.id.advanced_auto_button);
        // Progress maps linearly onto 24 compensation steps: -12 + 24 * progress / 100 gives -12,
        // 0 and 12.
        int[] progress = {0, 50, 100};
        int[] steps = {-12, 0, 12};
        for (int i = 0; i < 3; i++) {
            slider.setProgress(progress[i]);
            tapThumb(slider);
            assertEquals(Integer.valueOf(steps[i]), preview.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));
        }
    }

    @Test
    public void aStoredCameraTheDeviceLacksShowsTheErrorAndItsDismissOpensTheLibrary() throws Exception {
        // Only camera "0" exists, so a stored camera "1" cannot be opened.
        CameraSettings.setLastCameraActive(app, "1");
        CameraActivity activity = open();
        waitFor(() -> activity.findViewById(R.id.dialog_text) != null);
        assertEquals(app.getString(R.string.camera_generic_error),
                ((TextView) activity.findViewById(R.id.dialog_text)).getText().toString());
        // Accepting the error dialog is expected to start the image grid.
        Finger.click(activity.findViewById(R.id.dialog_accept));
        assertEquals(ImageGridActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
