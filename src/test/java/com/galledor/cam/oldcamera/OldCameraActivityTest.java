/*
 * Robolectric tests of the camera screen and its lock-screen variant. Each test registers one back
 * camera at orientation 90; start() launches a screen, waits until the camera is open and
 * previewing, feeds one preview frame and waits for the preview cover to lift. The controller,
 * model and Camera are reached through the activity's private "cameraController" field. The tests
 * cover the opened parameters, saving a shot to the library, keeping tray choices across screens,
 * switching cameras, the back key, the secure variant, a failed open, and the camera as a view
 * inside the navigation home.
 */
package com.galledor.cam.oldcamera;

import static com.galledor.cam.oldcamera.CameraHost.shoot;
import static com.galledor.cam.oldcamera.CameraHost.tap;
import static com.galledor.cam.oldcamera.CameraHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.SettingsProcessor;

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
import org.robolectric.util.ReflectionHelpers;

/** The default camera screen (oldcamera.CameraActivity) and its secure lock-screen variant. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class OldCameraActivityTest {
    private Context app;
    /**
     * Holds the screen the test built, so close() can tear it down; stays null in tests that build
     * their screen another way.
     */
    private ActivityController<? extends CameraActivity> screen;

    @Before
    public void backCamera() throws Exception {
        // Must run before getApplication, since the Application is created lazily and needs the
        // device id and trust store in place.
        CameraHost.up();
        app = RuntimeEnvironment.getApplication();
        CameraHost.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
    }

    @After
    public void close() {
        // Skips screens that were never built or that a test already destroyed itself, so teardown
        // never destroys twice.
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Precondition: a camera has been added. The intent's class is set here, so callers pass a
     * bare intent or one that only carries an action.
     */
    private CameraActivity start(Class<? extends CameraActivity> type, Intent intent) throws Exception {
        screen = Robolectric.buildActivity(type, intent.setClass(app, type)).setup();
        waitFor(() -> camera() != null && shadowOf(camera()).isPreviewing());
        // An 8-byte buffer stands in for the first frame; the cover lifts only after a frame
        // arrives.
        shadowOf(camera()).invokePreviewCallback(new byte[8]); // the first preview frame
        waitFor(() -> !model().getShowPreviewCover());
        return screen.get();
    }

    private CameraViewController controller() {
        // Read by reflection; renaming that private field breaks every helper below.
        return ReflectionHelpers.getField(screen.get(), "cameraController");
    }

    private CameraModel model() {
        return controller().getModel();
    }

    private Camera camera() {
        // The inner controller's Camera is null until opened, which is why start() polls it.
        return controller().cameraController.camera;
    }

    @Test
    public void startOpensTheCameraAndUncoversThePreview() throws Exception {
        start(CameraActivity.class, new Intent());
        Camera.Parameters params = camera().getParameters();
        assertEquals(800, params.getPictureSize().width);
        assertEquals(640, params.getPreviewSize().width);
        assertEquals(CameraController.FocusMode.COMBINED, model().getFocusMode());
        assertFalse(model().getLaunchedFromSecuredLockScreen());
    }

    @Test
    public void captureButtonSavesThePictureToTheLibrary() throws Exception {
        CameraActivity activity = start(CameraActivity.class, new Intent());
        File dir = CamLibrary.getDirectory(app);
        // Counts what the library folder already holds, or zero if it does not exist yet.
        int before = dir.isDirectory() ? dir.list().length : 0;
        tap(activity.findViewById(R.id.camera_button));
        // Waits for the screen to call takePicture, then fires the shutter and delivers a 64x48
        // JPEG.
        byte[] jpeg = shoot(camera());

        waitFor(() -> dir.isDirectory() && dir.list().length == before + 1);
        File saved = dir.listFiles((d, name) -> !name.equals(".nomedia"))[before];
        // The file is complete only once its length equals the delivered JPEG's length.
        waitFor(() -> saved.length() == jpeg.length);
        // The model's thumbnail id must match the id the library derives from the saved file's
        // path.
        waitFor(() -> CamLibrary.getIDFromPath(saved.getAbsolutePath()).equals(model().getThumbnailImageUUID()));
        // The capture flag must be cleared again once saving is done.
        assertFalse(controller().cameraController.isCapturing.get());
    }

    @Test
    public void settingsTrayChoicesAreKeptForTheNextScreen() throws Exception {
        CameraActivity activity = start(CameraActivity.class, new Intent());
        // Captured first so the test does not depend on the default flash mode.
        String flash = model().getFlashMode();
        Finger.click(activity.findViewById(R.id.camera_settings_icon));
        // Advances the main looper by 300 ms so the tray's delayed work has run before its buttons
        // are clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Finger.click(activity.findViewById(R.id.camera_flash_button));
        Finger.click(activity.findViewById(R.id.camera_overlay_button));
        Finger.click(activity.findViewById(R.id.camera_big_button_button));
        String next = model().getFlashMode();
        assertFalse(next.equals(flash));

        // Destroying and starting a new screen shows that the choices come from storage and not
        // from the old screen's model.
        screen.pause().stop().destroy();
        start(CameraActivity.class, new Intent());
        assertEquals(next, model().getFlashMode());
        assertEquals("third", model().getOverlayMode());
        assertTrue(model().getIsBigButtonMode());
    }

    @Test
    public void switchButtonOpensTheNextCameraAndRemembersIt() throws Exception {
        // A second, front-facing camera with orientation 270, so there is a camera to switch to.
        CameraHost.addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        tap(start(CameraActivity.class, new Intent()).findViewById(R.id.camera_switch_camera_button));
        // Waits until camera 1 was the last opened and the new camera is previewing.
        waitFor(() -> ShadowCamera.getLastOpenedCameraId() == 1 && camera() != null && shadowOf(camera()).isPreviewing());
        // The switch is stored under "last_camera_key", the same key the failed-open test writes.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("last_camera_key", 0));
    }

    @Test
    public void backOpensTheLibraryFromTheCamera() throws Exception {
        CameraActivity activity = start(CameraActivity.class, new Intent());
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), next.getComponent().getClassName());
        // The library screen is told that it was reached from the camera through this extra.
        assertTrue(next.getBooleanExtra("BACK FROM CAMERA", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secureCameraShowsOverTheLockScreenAndFinishesWhenTheScreenGoesOff() throws Exception {
        CameraActivity activity = start(SecureCameraActivity.class,
                new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE));
        assertTrue(model().getLaunchedFromSecuredLockScreen());
        // Masks the window flags to check that the screen can show over the lock screen.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        // No thumbnail is offered while launched from the lock screen.
        assertNull(model().getThumbnailImageUUID());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling the main looper delivers the screen-off broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Finishing on screen-off starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCameraThatFailsToOpenShowsTheErrorAndItsDismissClosesTheCamera() throws Exception {
        // the stored camera is one this device no longer has
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("last_camera_key", 1).commit();
        // start() is not used here, because a camera that fails to open never previews.
        screen = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)).setup();
        CameraActivity activity = screen.get();
        waitFor(() -> activity.findViewById(R.id.dialog_text) != null);
        assertEquals(app.getString(R.string.camera_generic_error),
                ((TextView) activity.findViewById(R.id.dialog_text)).getText().toString());
        // Accepting the error dialog closes the camera screen.
        Finger.click(activity.findViewById(R.id.dialog_accept));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void navigationHomeSlidesTheCameraInAsAViewAndItsCloseButtonTakesItAway() throws Exception {
        // Forces the navigation flag and sets the launch-camera setting, so the home screen opens
        // with the camera inside it.
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, true);
        SettingsProcessor.setLaunchCameraData(true, app);
        ActivityController<NavigationBaseActivity> home = Robolectric.buildActivity(NavigationBaseActivity.class,
                new Intent(app, NavigationBaseActivity.class)).setup();
        CameraViewController controller = ReflectionHelpers.getField(home.get(), "cameraViewController");
        waitFor(() -> controller.cameraController.camera != null);
        Camera camera = controller.cameraController.camera;

        Finger.click(home.get().findViewById(R.id.camera_close_button_wrapper));
        // Gives the main looper a second so the close finishes before the view field is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(ReflectionHelpers.getField(home.get(), "cameraView"));
        // Closing must also release the Camera, not only remove the view.
        assertTrue(shadowOf(camera).isReleased());
        // Torn down here, because the screen field stays null and close() would skip it.
        home.pause().stop().destroy();
    }
}
