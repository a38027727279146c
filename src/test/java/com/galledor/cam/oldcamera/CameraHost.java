package com.galledor.cam.oldcamera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ApiServer;

/**
 * Host facts for the camera tests (as StartTest does): the device's ANDROID_ID and the trust store
 * in place before the lazily created Application starts (the camera makes no server calls, so the
 * server stand-in is not started); the device's cameras; waiting for the camera's worker threads;
 * a finger tap; a shot delivered as the camera's event handler delivers it.
 */
public final class CameraHost {
    private CameraHost() {
    }

    public static void up() throws Exception {
        // A new process has no receivers left from an earlier test's screens.
        java.lang.reflect.Field receivers = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        receivers.setAccessible(true);
        receivers.set(null, null);
        ApiServer.prepareTrust();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f2b7c1e9a3d4e60");
    }

    public static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    /** Runs the main looper until the camera's worker threads have brought the condition about. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    public static void tap(View v) {
        com.galledor.cam.Finger.takes(com.galledor.cam.Finger.reach(v), 1, 1);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Waits for takePicture, then the camera fires the shutter and hands over a JPEG; returns it. */
    public static byte[] shoot(Camera camera) throws Exception {
        waitFor(() -> ReflectionHelpers.getField(camera, "mJpegCallback") != null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        ReflectionHelpers.<Camera.ShutterCallback>getField(camera, "mShutterCallback").onShutter();
        ReflectionHelpers.<Camera.PictureCallback>getField(camera, "mJpegCallback").onPictureTaken(out.toByteArray(), camera);
        return out.toByteArray();
    }
}
