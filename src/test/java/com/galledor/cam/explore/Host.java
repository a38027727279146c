package com.galledor.cam.explore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galledor.cam.grid.GridProfileService;
import com.galledor.cam.utility.VscoSecure;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/**
 * Host facts for the explore/article tests (as StartTest does): the server stand-in up and the
 * device's ANDROID_ID set before the lazily created Application starts; letting the main looper
 * and background work settle; accounts made on the server as another phone would; taps.
 */
public final class Host {
    /** The site id of the last account made. */
    public static String lastSiteId;

    private Host() {
    }

    public static void up() throws Exception {
        // A new process has no receivers left from an earlier test's screens.
        java.lang.reflect.Field receivers = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        receivers.setAccessible(true);
        receivers.set(null, null);
        ApiServer.start();
        freshProcess();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f2b7c1e9a3d4e60");
    }

    /**
     * Robolectric keeps one class loader for a sandbox's tests, so the app's process-wide
     * singletons (feed list and cursor, search list and page, profile caches) would carry over from
     * the last test; on a phone a new process starts with new ones.
     */
    public static void freshProcess() throws Exception {
        for (Class<?> type : new Class<?>[] {ExploreDetailSharedData.class,
                com.galledor.cam.explore.search.image.SearchImageDetailSharedData.class,
                com.galledor.cam.explore.profiles.models.UserProfileSharedData.class,
                com.galledor.cam.explore.profiles.models.PersonalProfileSharedData.class,
                com.galledor.cam.explore.data.ExploreFeedRepository.class,
                com.galledor.cam.grid.user.vsco.models.VscoUserProfileSharedData.class,
                com.galledor.cam.studio.models.SavedImagesSharedData.class}) {
            for (Field f : type.getDeclaredFields()) {
                if (f.getType() == type && Modifier.isStatic(f.getModifiers())) {
                    Constructor<?> c = type.getDeclaredConstructors()[0];
                    c.setAccessible(true);
                    f.setAccessible(true);
                    f.set(null, c.getParameterCount() == 0 ? c.newInstance() : null);
                }
            }
        }
    }

    public static void settle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() with the first frame drawn before the server answers, as on a phone (a ViewPager
     * makes no pages before its window's first traversal): the server's state lock holds it.
     */
    public static <T extends Activity> ActivityController<T> start(ActivityController<T> c) {
        synchronized (ApiServer.store()) {
            c.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return c;
    }

    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /** Starts an Activity from an Intent as the system would, and lets it settle. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) throws InterruptedException {
        launched.add(start(Robolectric.buildActivity(type, intent)));
        settle(30);
        return type.cast(launched.get(launched.size() - 1).get());
    }

    public static <T extends Activity> T launch(Class<T> type) throws InterruptedException {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Closes what was launched (the app leaves the screen). */
    public static void closeAll() {
        for (ActivityController<?> c : launched) {
            c.pause().stop().destroy();
        }
        launched.clear();
    }

    /** A test's end. */
    public static void down() {
        closeAll();
        ApiServer.stop();
    }

    /** Makes an account with a grid and a verified e-mail on the server (another phone); its token. */
    public static String account(String email, String subdomain) throws Exception {
        String token = field(call("POST", "/2.0/users", null, "email=" + email + "&password=secret12&source=test"), "access_token");
        lastSiteId = field(call("POST", "/2.0/sites", token, "subdomain=" + subdomain), "id");
        call("GET", "/2.0/users/verify?email=" + email, null, null);
        return token;
    }

    /** Signs in here as the app does after a sign-in: the token into VscoSecure, then the refresh. */
    public static String signedIn(String email, String subdomain) throws Exception {
        String token = account(email, subdomain);
        Application app = RuntimeEnvironment.getApplication();
        VscoSecure.setAuthToken(app, token);
        GridProfileService.startGridSignInService(app);
        Intent intent;
        for (int n = 1; (intent = shadowOf(app).getNextStartedService()) != null; n++) {
            Robolectric.buildService(GridProfileService.class, intent).create().startCommand(0, n);
            settle(30);
        }
        return token;
    }

    private static String field(String json, String name) {
        return json.replaceAll("(?s).*?\"" + name + "\"\\s*:\\s*\"?([^\",}]+).*", "$1");
    }

    /** A plain request to the server stand-in (another client). */
    public static String call(String method, String path, String token, String form) throws Exception {
        return send(method, path, token, "application/x-www-form-urlencoded",
                form == null ? null : form.getBytes(StandardCharsets.UTF_8));
    }

    /** Publishes a small picture on the account's grid, as the app on another phone would; its id. */
    public static String publish(String token, String description) throws Exception {
        String id = field(call("POST", "/2.0/medias", token, ""), "media_id");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--t5b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, body);
        body.write(("\r\n--t5b\r\nContent-Disposition: form-data; name=\"publish\"\r\n\r\n1\r\n--t5b\r\n"
                + "Content-Disposition: form-data; name=\"description\"\r\n\r\n" + description + "\r\n--t5b--\r\n")
                .getBytes(StandardCharsets.UTF_8));
        send("POST", "/2.0/medias/" + id, token, "multipart/form-data; boundary=t5b", body.toByteArray());
        return id;
    }

    private static String send(String method, String path, String token, String type, byte[] form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.prod.example" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            c.getOutputStream().write(form);
        }
        boolean ok = c.getResponseCode() < 400;
        String reply = new String((ok ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
        if (!ok) {
            throw new IllegalStateException(method + " " + path + " -> " + c.getResponseCode() + " " + reply);
        }
        return reply;
    }

    /** n finger taps on one spot, quick ones, then time for a single tap to be confirmed. */
    public static void tap(View view, int n) throws InterruptedException {
        com.galledor.cam.Finger.takes(com.galledor.cam.Finger.reach(view), 5, 5);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 2 * n; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 60, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 5, 5, 0));
        }
        settle(5);
    }

    public static void tap(View view) throws InterruptedException {
        tap(view, 1);
    }

    /** The first view with this id in a list's shown rows. */
    public static View row(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no row with " + list.getResources().getResourceEntryName(id));
    }

    /** How many views with this id the tree holds. */
    public static int count(View view, int id) {
        int n = view.getId() == id ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), id);
        }
        return n;
    }

    /** The texts a view tree holds. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
