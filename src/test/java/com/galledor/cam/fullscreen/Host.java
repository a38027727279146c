package com.galledor.cam.fullscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.graphics.Bitmap;
import android.os.*;
import android.provider.Settings;
import android.view.*;

import com.galledor.cam.grid.GridProfileService;
import com.galledor.cam.library.*;
import com.galledor.cam.utility.VscoSecure;

import java.io.*;
import java.net.*;
import java.time.Duration;
import java.util.List;

import org.robolectric.*;
import org.robolectric.shadows.ShadowStatFs;

import stubserver.ApiServer;

/**
 * Host for the P6 tests (as StartTest): a fresh process, the server stand-in and ANDROID_ID before
 * the lazy Application; users made on the server (another phone) and signed in as the app does;
 * library photos made through the library's own code; touches.
 */
public final class Host {
    private Host() {
    }

    public static String siteId;
    private static final java.nio.charset.Charset UTF8 = java.nio.charset.StandardCharsets.UTF_8;

    public static void up() throws Exception {
        // As a new process: Robolectric keeps app singletons (and the last test's files) between tests.
        for (Class<?> type : new Class<?>[] {com.galledor.cam.library.ImageCache.class, com.galledor.cam.utility.GreenDAOHelper.class,
                com.galledor.cam.studio.models.LibraryPhotosSharedData.class, com.galledor.cam.studio.models.SavedImagesSharedData.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            java.lang.reflect.Constructor<?> make = type.getDeclaredConstructors()[0];
            instance.setAccessible(true);
            make.setAccessible(true);
            instance.set(null, type.getSimpleName().endsWith("SharedData") ? make.newInstance() : null);
        }
        // A new process has no receivers left from an earlier test's screens.
        java.lang.reflect.Field receivers = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        receivers.setAccessible(true);
        receivers.set(null, null);
        ApiServer.start();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f2b7c1e9a3d4e60");
    }

    public static void settle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric's StatFs reports no free bytes unless told. */
    public static void freeSpace() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 90000, 90000);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);
    }

    /** A 600x400 library photo as the camera makes one (file, record, size, thumbnails); returns its id. */
    public static String photo(Context context, int color) throws Exception {
        freeSpace();
        File file = CamLibrary.createNewImageFile(context);
        Bitmap bmp = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String id = CamLibrary.getIDFromPath(file.getAbsolutePath());
        if (CamLibrary.createVscoPhotoForImage(id, context) != null || !CamLibrary.saveWidthAndHeightForImage(file, context)) {
            throw new IllegalStateException("photo record not saved");
        }
        new ThumbnailGenerator(context, id).generateThumbnails();
        return id;
    }

    /** An account with a verified e-mail and a grid, made on the server only; returns its token. */
    public static String account(String email, String subdomain) throws Exception {
        String reply = call("POST", "/2.0/users", null, "email=" + URLEncoder.encode(email, "UTF-8") + "&password=jetty-2020&source=t");
        String token = reply.replaceAll("(?s).*\"access_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        siteId = call("POST", "/2.0/sites", token, "subdomain=" + subdomain).replaceAll("(?s).*?\"id\"\\s*:\\s*\"?(\\d+).*", "$1");
        call("GET", "/2.0/users/verify?email=" + URLEncoder.encode(email, "UTF-8"), null, null);
        return token;
    }

    /** Signs in here with a token, as the app does after a sign-in. */
    public static String signIn(String token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VscoSecure.setAuthToken(app, token);
        GridProfileService.startGridSignInService(app);
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (GridProfileService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(GridProfileService.class, intent).create().startCommand(0, 1);
                settle(30);
            }
        }
        return token;
    }

    /** Publishes a small JPEG on the user's grid, as the app on another phone does; returns its media id. */
    public static String publish(String token, String description) throws Exception {
        String id = call("POST", "/2.0/medias", token, "").replaceAll("(?s).*\"media_id\"\\s*:\\s*\"?([^\",}]+)\"?.*", "$1");
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String b = "----t6";
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.jpg\"\r\n\r\n").getBytes(UTF8));
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, body);
        for (String[] kv : new String[][] {{"publish", "1"}, {"description", description}}) {
            body.write(("\r\n--" + b + "\r\nContent-Disposition: form-data; name=\"" + kv[0] + "\"\r\n\r\n" + kv[1]).getBytes(UTF8));
        }
        body.write(("\r\n--" + b + "--\r\n").getBytes(UTF8));
        send("POST", "/2.0/medias/" + id, token, "multipart/form-data; boundary=" + b, body.toByteArray());
        return id;
    }

    /** Puts a media in a collection ("bin" = saved images, "collection<siteId>"), as the app on another phone does. */
    public static void collect(String token, String collection, String mediaId) throws Exception {
        send("POST", "/2.0/collections/" + collection + "/medias", token, "application/json",
                ("{\"media_ids\":[{\"type\":\"grid_image\",\"media_id\":\"" + mediaId + "\"}],\"site_id\":" + siteId + "}")
                        .getBytes(UTF8));
    }

    public static String call(String method, String path, String token, String form) throws Exception {
        return send(method, path, token, "application/x-www-form-urlencoded", form == null ? null : form.getBytes(UTF8));
    }

    private static String send(String method, String path, String token, String type, byte[] data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.prod.example" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (data != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(data);
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        String body = new String(in.readAllBytes(), UTF8);
        if (c.getResponseCode() >= 400) {
            throw new IllegalStateException(method + " " + path + " -> " + c.getResponseCode() + " " + body);
        }
        return body;
    }

    public static List<View> find(View root, int id, List<View> out) {
        if (root.getId() == id) {
            out.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            find(((ViewGroup) root).getChildAt(i), id, out);
        }
        return out;
    }

    /** Touches at the view's centre: {action, ms after now} pairs. */
    public static void touch(View view, long[]... steps) throws InterruptedException {
        com.galledor.cam.Finger.takes(com.galledor.cam.Finger.reach(view), view.getWidth() / 2f, view.getHeight() / 2f);
        long t = SystemClock.uptimeMillis();
        for (long[] step : steps) {
            MotionEvent e = MotionEvent.obtain(t, t + step[1], (int) step[0], view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        settle(5);
    }

    public static final long[][] DOUBLE_TAP = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_UP, 50},
            {MotionEvent.ACTION_DOWN, 120}, {MotionEvent.ACTION_UP, 170}};
}
