package com.galledor.cam.gallery;

import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.Bitmap;
import android.net.*;
import android.os.*;
import android.provider.Settings;
import com.galledor.cam.grid.GridProfileService;
import com.galledor.cam.library.*;
import com.galledor.cam.utility.VscoSecure;
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.robolectric.*;
import org.robolectric.shadows.*;
import stubserver.ApiServer;

/**
 * Host facts for the P3 tests (as StartTest): a new install in a new process (the app's singletons
 * reset), the server stand-in and ANDROID_ID before the lazy Application, free space (Robolectric's
 * StatFs reports none), Wi-Fi; photos made through the library's own code; accounts made on the
 * server as another phone does and signed in here as the app does.
 */
public final class Phone {
    public static String siteId;

    public static void up() throws Exception {
        for (Class<?> type : new Class<?>[] {ImageCache.class, com.galledor.cam.utility.GreenDAOHelper.class,
                com.galledor.cam.librarybin.BinDetailSharedData.class, butterknife.internal.DebouncingOnClickListener.class}) {
            Field f = type.getDeclaredField(type.getName().startsWith("butterknife") ? "enabled" : "instance");
            f.setAccessible(true);
            Constructor<?> make = type.getDeclaredConstructors()[0];
            make.setAccessible(true);
            // The bin's shared state is renewed; ButterKnife's click debouncing re-enabled (a test may end
            // before its main-looper post runs); the other singletons are made again on first use.
            f.set(null, type == ImageCache.class || type.getName().contains("GreenDAO") ? null
                    : type.getName().startsWith("butterknife") ? (Object) true : make.newInstance());
        }
        // A new process has no receivers left from an earlier test's screens.
        java.lang.reflect.Field receivers = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        receivers.setAccessible(true);
        receivers.set(null, null);
        ApiServer.start();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f2b7c1e9a3d4e60");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 90000, 90000);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);
    }

    /** Robolectric's default network is cellular, where sync waits for the user's consent. */
    public static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static void settle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static byte[] jpeg(int width, int height, int color) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A 600x400 library photo as the camera makes one (file, record, size, thumbnails); returns its id. */
    public static String photo(Context context, int color) throws Exception {
        File file = CamLibrary.createNewImageFile(context);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(600, 400, color));
        }
        String id = CamLibrary.getIDFromPath(file.getAbsolutePath());
        if (CamLibrary.createVscoPhotoForImage(id, context) != null || !CamLibrary.saveWidthAndHeightForImage(file, context)) {
            throw new IllegalStateException("photo record not saved");
        }
        new ThumbnailGenerator(context, id).generateThumbnails();
        return id;
    }

    public static String signedIn(String email, String subdomain) throws Exception {
        return signIn(account(email, subdomain));
    }

    /** An account with a verified e-mail and a grid, made on the server only; returns its token. */
    public static String account(String email, String subdomain) throws Exception {
        String token = call("POST", "/2.0/users", null, "email=" + URLEncoder.encode(email, "UTF-8") + "&password=jetty-2020&source=t")
                .replaceAll("(?s).*\"access_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        siteId = call("POST", "/2.0/sites", token, "subdomain=" + subdomain).replaceAll("(?s).*?\"id\"\\s*:\\s*\"?(\\d+).*", "$1");
        call("GET", "/2.0/users/verify?email=" + URLEncoder.encode(email, "UTF-8"), null, null);
        return token;
    }

    /** Signs in here with a token as the app does after a sign-in (its profile service fills the account). */
    public static String signIn(String token) throws Exception {
        ContextWrapper app = RuntimeEnvironment.getApplication();
        VscoSecure.setAuthToken(app, token);
        GridProfileService.startGridSignInService(app);
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (GridProfileService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(GridProfileService.class, intent).create().startCommand(0, 1);
                settle(30);
            }
        }
        return token;
    }

    /** Multipart fields and one JPEG file part, as the app on another phone sends them. */
    public static String multipart(String path, String token, byte[] file, String[][] fields) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write("--t3\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        body.write(file);
        for (String[] kv : fields) {
            body.write(("\r\n--t3\r\nContent-Disposition: form-data; name=\"" + kv[0] + "\"\r\n\r\n" + kv[1]).getBytes(StandardCharsets.UTF_8));
        }
        body.write("\r\n--t3--\r\n".getBytes(StandardCharsets.UTF_8));
        return send("POST", path, token, "multipart/form-data; boundary=t3", body.toByteArray());
    }

    /** Publishes a small JPEG on the user's grid; returns its media id. */
    public static String publish(String token, String description) throws Exception {
        String id = call("POST", "/2.0/medias", token, "").replaceAll("(?s).*\"media_id\"\\s*:\\s*\"?([^\",}]+)\"?.*", "$1");
        multipart("/2.0/medias/" + id, token, jpeg(40, 30, 0xff336699), new String[][] {{"publish", "1"}, {"description", description}});
        return id;
    }

    /** Puts a media in a collection ("bin" = saved images) of the site in siteId. */
    public static void collect(String token, String collection, String mediaId) throws Exception {
        send("POST", "/2.0/collections/" + collection + "/medias", token, "application/json", ("{\"media_ids\":[{\"type\":"
                + "\"grid_image\",\"media_id\":\"" + mediaId + "\"}],\"site_id\":" + siteId + "}").getBytes(StandardCharsets.UTF_8));
    }

    public static String call(String method, String path, String token, String form) throws Exception {
        return send(method, path, token, "application/x-www-form-urlencoded", form == null ? null : form.getBytes(StandardCharsets.UTF_8));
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
            c.getOutputStream().write(data);
        }
        String body = new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
        if (c.getResponseCode() >= 400) {
            throw new IllegalStateException(method + " " + path + " -> " + c.getResponseCode() + " " + body);
        }
        return body;
    }
}
