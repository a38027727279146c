/*
 * Tests the camera screen on a device whose camera2 level is LIMITED, so the screen runs through
 * LegacyCameraController over Robolectric's shadow of android.hardware.Camera. start() builds the
 * activity fully, waits until the legacy camera previews and feeds one preview frame so the cover
 * drops. Small helpers reach the view controller, its model and the open Camera through reflection
 * and casts. The tests then drive taps, keys and multi-touch events and read the camera parameters
 * or the model, often through waitFor because the camera works on its own thread.
 */
package com.galledor.cam.camera;

import static com.galledor.cam.oldcamera.CameraHost.shoot;
import static com.galledor.cam.oldcamera.CameraHost.tap;
import static com.galledor.cam.oldcamera.CameraHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.oldcamera.CameraHost;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

/**
 * The advanced camera screen (camera.CameraActivity) on a device whose camera2 level has no manual
 * sensor, so it drives android.hardware.Camera (Robolectric's ShadowCamera) through
 * LegacyCameraController.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CameraActivityTest {
    /**
     * Application context used for intents, the camera service and reading stored settings.
     */
    private Context app;
    /**
     * Null until start(); a test that destroys the screen itself sets it back to null so teardown
     * does not repeat the lifecycle.
     */
    private ActivityController<CameraActivity> screen;

    @Before
    public void legacyDevice() throws Exception {
        CameraHost.up();
        app = RuntimeEnvironment.getApplication();
        // Orientation 90 here is what the start test expects back as the display orientation.
        CameraHost.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        CameraCharacteristics limited = ShadowCameraCharacteristics.newCameraCharacteristics();
        // LIMITED, with no manual-sensor capability set, keeps the screen on the legacy
        // controller.
        shadowOf(limited).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", limited);
    }

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private CameraActivity start() throws Exception {
        // setup() runs the whole lifecycle up to a visible activity in one call.
        screen = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)).setup();
        // The camera opens off the main thread, so the test waits for both the Camera object and a
        // running preview.
        waitFor(() -> camera() != null && shadowOf(camera()).isPreviewing());
        shadowOf(camera()).invokePreviewCallback(new byte[8]); // the first preview frame
        // The cover drops only after the frame above arrives.
        waitFor(() -> !model().getShowPreviewCover());
        return screen.get();
    }

    private CameraViewController controller() {
        return ReflectionHelpers.getField(screen.get(), "cameraViewController");
    }

    private CameraModel model() {
        return controller().getModel();
    }

    private Camera camera() {
        // The cast ties these tests to the legacy controller; any other controller fails here.
        return ((LegacyCameraController) controller().cameraController).camera;
    }

    @Test
    public void startOpensTheLegacyCameraWithTheLargestSizesAndShowsThePreview() throws Exception {
        start();
        Camera.Parameters params = camera().getParameters();
        assertEquals(800, params.getPictureSize().width);
        assertEquals(640, params.getPreviewSize().width);
        assertEquals(90, shadowOf(camera()).getDisplayOrientation());
        assertEquals(CameraSettings.FocusMode.SPLIT, model().getFocusMode());
    }

    @Test
    public void volumeKeyTakesAPictureThatIsSavedToTheLibrary() throws Exception {
        CameraActivity activity = start();
        File dir = CamLibrary.getDirectory(app);
        // A missing directory counts as zero files, so the first photo is also detected.
        int before = dir.isDirectory() ? dir.list().length : 0;
        // Both the press and the release of volume up must be consumed by the activity.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
        byte[] jpeg = shoot(camera());

        // Exactly one new entry is expected.
        waitFor(() -> dir.isDirectory() && dir.list().length == before + 1);
        // The .nomedia marker is filtered out before the entry at index before is taken as the new
        // photo.
        File saved = dir.listFiles((d, name) -> !name.equals(".nomedia"))[before];
        // Equal lengths show the JPEG was written in full, not just created.
        waitFor(() -> saved.length() == jpeg.length);
        // the library's broadcasts bring the new photo to the thumbnail
        waitFor(() -> CamLibrary.getIDFromPath(saved.getAbsolutePath()).equals(model().getThumbnailImageUUID()));
        // the shot over, tap-to-focus works again
        waitFor(() -> activity.findViewById(R.id.camera_anchor_holder).isEnabled());
    }

    @Test
    public void settingsTrayCyclesFlashAndGridAndTogglesBigButtonAndStoresThem() throws Exception {
        CameraActivity activity = start();
        View flash = activity.findViewById(R.id.camera_flash_button);
        assertEquals(CameraSettings.FLASH_MODES.FLASH_OFF, model().getFlashMode());
        Finger.click(activity.findViewById(R.id.camera_settings_button));
        // The tray slides in over 300 ms of main-looper time, so its buttons are reachable only
        // after this idle.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Finger.click(flash);
        Finger.click(flash);
        // Starting from off, the second click reaches flash "on"; the third reaches torch and the
        // fourth returns to "off".
        waitFor(() -> "on".equals(camera().getParameters().getFlashMode()));
        Finger.click(flash);
        assertEquals(CameraSettings.FLASH_MODES.FLASH_TORCH, model().getFlashMode());
        Finger.click(flash);
        waitFor(() -> "off".equals(camera().getParameters().getFlashMode()));

        View grid = activity.findViewById(R.id.camera_grid_button);
        Finger.click(grid);
        assertEquals(CameraSettings.GRID_OVERLAY_THIRD, model().getOverlayMode());
        // the thirds overlay draws its lines over the preview
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View thirds = Finger.reach(activity.findViewById(R.id.camera_overlay_thirds));
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(thirds.getWidth(), thirds.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        thirds.draw(new android.graphics.Canvas(drawn));
        int lit = 0;
        // The row at one sixth of the height lies above the first thirds line, so only the
        // vertical lines cross it: on a 1080 px wide overlay fewer than 108 pixels may be lit,
        // which tells lines from a filled area.
        for (int x = 0; x < drawn.getWidth(); x++) {
            lit += drawn.getPixel(x, drawn.getHeight() / 6) != 0 ? 1 : 0;
        }
        assertTrue(lit + " px of a row lit", lit > 0 && lit < drawn.getWidth() / 10);
        // Two more clicks return to off, so the grid cycles through three states.
        Finger.click(grid);
        Finger.click(grid);
        assertEquals(CameraSettings.GRID_OVERLAY_OFF, model().getOverlayMode());
        Finger.click(activity.findViewById(R.id.camera_big_button_button));
        Finger.click(activity.findViewById(R.id.camera_ui_color_button));

        // Destroying the screen first means the assertions below read what was stored, not the
        // live model.
        screen.pause().stop().destroy();
        screen = null;
        assertEquals(CameraSettings.FLASH_MODES.FLASH_OFF, CameraSettings.getFlash(app));
        assertEquals(CameraSettings.GRID_OVERLAY_OFF, CameraSettings.getCameraGridMode(app));
        assertTrue(CameraSettings.getIsBigButtonMode(app));
        assertTrue(CameraSettings.getWhiteUIEnabled(app));
    }

    @Test
    public void switchButtonOpensTheNextCamera() throws Exception {
        // The front camera is added before start so the switch button is shown.
        CameraHost.addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        View switchButton = start().findViewById(R.id.camera_switch_camera_button);
        assertEquals(View.VISIBLE, switchButton.getVisibility());
        // tapped while the preview's cover still fades, on a camera thread slower than the fade
        synchronized (LegacyCameraController.class) {
            Finger.click(switchButton);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        }
        // Both the opened id and a new running preview are required.
        waitFor(() -> ShadowCamera.getLastOpenedCameraId() == 1 && camera() != null && shadowOf(camera()).isPreviewing());
        assertEquals(1, model().getCameraIndex());
    }

    @Test
    public void turningTheDeviceRotatesTheCapture() throws Exception {
        start();
        OrientationEventListener listener = ReflectionHelpers.getField(controller(), "orientationListener");
        // 85 degrees snaps to 90; with the back sensor at 90 the capture rotation becomes 90 + 90
        // = 180.
        listener.onOrientationChanged(85);
        assertEquals(90, model().getCaptureOrientationDegrees());
        waitFor(() -> shadowOf(camera().getParameters()).getRotation() == 180);
    }

    @Test
    public void tapOnThePreviewFocusesAndMetersThere() throws Exception {
        tap(start().findViewById(R.id.camera_anchor_holder));
        waitFor(() -> shadowOf(camera()).hasRequestedAutoFocus());
        assertNotNull(camera().getParameters().getFocusAreas());
        assertNotNull(camera().getParameters().getMeteringAreas());
        // Reporting success lets the model record the focus result.
        shadowOf(camera()).invokeAutoFocusCallback(true, camera());
        waitFor(() -> model().getFocusSucceeded());
    }

    /** A touch event of the given fingers (x, y pairs); the action's pointer index is in the action. */
    private static MotionEvent touch(int action, float... xy) {
        // Each x, y pair becomes one pointer, with ids 0, 1, … in argument order.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // Pointer count, properties and coordinates come from the arrays; the remaining fields are
        // fixed neutral values: no meta or button state, precision 1.
        return MotionEvent.obtain(t, t, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aSecondFingerSplitsFocusFromExposureAndEachIsSetWhereItsFingerLifts() throws Exception {
        View anchors = start().findViewById(R.id.camera_anchor_holder);
        anchors.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // The pointer index 1 shifted into the action marks the second finger, at (300, 400), as
        // the one going down.
        anchors.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                10, 10, 300, 400));
        // the focus finger lifts first, then the exposure finger
        anchors.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 10, 10, 300, 400));
        // The pointer-up above carries index 0, so the first finger at (10, 10) lifts first; this
        // last up is the finger at (300, 400).
        anchors.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 300, 400));
        SurfaceView surface = screen.get().findViewById(R.id.camera_surface_view);
        waitFor(() -> camera().getParameters().getFocusAreas() != null);
        waitFor(() -> camera().getParameters().getMeteringAreas() != null);
        Camera.Parameters params = camera().getParameters();
        // Expected areas come from the same utility on the same surface, so the test checks which
        // finger set which area, not the area maths itself.
        assertEquals(CameraUtility.getFocusAreaFromTouch(surface, touch(MotionEvent.ACTION_UP, 10, 10)).get(0).rect,
                params.getFocusAreas().get(0).rect);
        assertEquals(CameraUtility.getFocusAreaFromTouch(surface, touch(MotionEvent.ACTION_UP, 300, 400)).get(0).rect,
                params.getMeteringAreas().get(0).rect);
    }
}
