/*
 * Base class for the grid screen tests, run under Robolectric with a lazily made Application.
 * Before each test it clears the app's static singletons and local broadcast receivers, starts the
 * API server, sets the device id and runs any profile service starts already queued. After each
 * test it destroys the started screen and stops the server even if the teardown throws. Helpers
 * make accounts, sites and published images over HTTP as another phone would, and drive the app
 * here: starting screens, running queued profile services, importing photos, and finding and
 * tapping views. Work posted to the main looper only lands once settle() or an idle runs it.
 */
package com.galledor.cam.grid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.ImportProgressInterface;
import com.galledor.cam.ImportingAsyncTask;
import com.galledor.cam.utility.VscoSecure;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubserver.ApiServer;

/** Host of the grid tests (as StartTest); accounts are made on the server as another phone would. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class GridTest {
    /**
     * Holds only the last screen start() made; hostDown destroys that one.
     */
    protected ActivityController<? extends Activity> controller;
    protected Application app;
    /**
     * Static, so it survives between tests; account() sets it to the newest site's id and leaves
     * it as it was when subdomain is null.
     */
    protected static String lastSiteId;

    @Before
    public void hostUp() throws Exception {
        // a new process: Robolectric keeps the app's singletons (with the last test's files) between tests
        for (Class<?> type : new Class<?>[] {com.galledor.cam.library.ImageCache.class, com.galledor.cam.utility.GreenDAOHelper.class}) {
            // Nulling each class's static instance field drops the object the previous test left
            // behind.
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // A new process has no receivers left from an earlier test's screens.
        java.lang.reflect.Field receivers = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        receivers.setAccessible(true);
        receivers.set(null, null);
        // The server and ANDROID_ID are set up before getApplication(), the first touch of the
        // lazily made Application.
        ApiServer.start();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f2b7c1e9a3d4e60");
        app = RuntimeEnvironment.getApplication();
        // Drains the profile service starts queued while the Application came up, so a test's own
        // runProfileService count starts from zero.
        runProfileService();
    }

    @After
    public void hostDown() {
        try {
            // Pause, stop, destroy runs the screen's teardown in lifecycle order; the finally
            // stops the server even if that throws.
            if (controller != null) controller.pause().stop().destroy();
        } finally {
            ApiServer.stop();
        }
    }

    public static void settle(int tenths) throws InterruptedException {
        // Each tenth advances the main looper's clock 100 ms and also sleeps 100 ms of real time,
        // so work on other threads, such as server calls, can finish and post back; settle(30) is
        // three seconds of both.
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // A last idle runs whatever the final sleep let other threads post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** setup() with the first frame drawn before the server answers (its lock held), as on a phone. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        controller = c;
        // With the store's lock held, server requests the screen makes during setup wait until it
        // is released, so the first frame is drawn before any answer.
        synchronized (ApiServer.store()) {
            c.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Three seconds for the answers held back by the lock to arrive.
        settle(30);
        return c.get();
    }

    protected <T extends Activity> T start(Class<T> type) throws Exception {
        return start(type, new Intent(app, type));
    }

    /** Runs the GridProfileService starts the app asked for, as the system would; returns how many. */
    public static int runProfileService() throws InterruptedException {
        // n counts only GridProfileService starts; other started services are taken off the queue
        // and skipped.
        int n = 0;
        Intent i;
        // getNextStartedService takes each start off the queue, so the loop ends only when all are
        // drained, including starts queued while a service ran.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (GridProfileService.class.getName().equals(i.getComponent().getClassName())) {
                // ++n gives each start its own start id from 1; the settle lets that service's
                // requests finish before the next is run.
                Robolectric.buildService(GridProfileService.class, i).create().startCommand(0, ++n);
                settle(30);
            }
        }
        return n;
    }

    /** The token into VscoSecure, then the refresh: as the app does after a sign-in. */
    public static String signedIn(String token) throws Exception {
        // The token is stored before the sign-in service is queued and run.
        VscoSecure.setAuthToken(RuntimeEnvironment.getApplication(), token);
        GridProfileService.startGridSignInService(RuntimeEnvironment.getApplication());
        runProfileService();
        return token;
    }

    public static String signedIn(String email, String pass, String grid) throws Exception {
        return signedIn(account(email, pass, grid, true));
    }

    /** Makes an account on the server; subdomain null: no grid; verified: the mail link followed. */
    public static String account(String email, String password, String subdomain, boolean verified) throws Exception {
        String token = field(call("POST", "/2.0/users", null, "email=" + enc(email) + "&password=" + enc(password)), "access_token");
        // Without a subdomain no site is made and lastSiteId keeps its earlier value.
        if (subdomain != null) lastSiteId = field(call("POST", "/2.0/sites", token, "subdomain=" + subdomain), "id");
        // Verification is the verify endpoint called by e-mail, the request the mail link makes.
        if (verified) verify(email);
        return token;
    }

    public static void verify(String email) throws Exception {
        call("GET", "/2.0/users/verify?email=" + enc(email), null, null);
    }

    static String field(String json, String name) {
        // Example: for {"id":12,"name":"x"} and name id, the lazy .*? stops at the first "id" key,
        // the optional quote is skipped and [^",}]+ takes 12 up to the comma. When the key is
        // absent nothing matches and replaceAll returns the whole JSON unchanged; a value
        // containing a comma or quote is cut short at it.
        return json.replaceAll("(?s).*?\"" + name + "\"\\s*:\\s*\"?([^\",}]+).*", "$1");
    }

    public static String call(String method, String path, String token, String form) throws Exception {
        return send(method, path, token, "application/x-www-form-urlencoded", form == null ? null : form.getBytes("UTF-8"));
    }

    public static String send(String method, String path, String token, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.prod.example" + path).openConnection();
        c.setRequestMethod(method);
        // Each call opens a new connection; a token, when given, is sent as a Bearer Authorization
        // header.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            // try-with-resources closes the request stream once the body is written.
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        (c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).transferTo(reply);
        // Any status of 400 or more becomes an exception with the method, path, code and body, so
        // a failed server step stops the test there.
        if (c.getResponseCode() >= 400) throw new IllegalStateException(method + " " + path + " -> " + c.getResponseCode() + " " + reply);
        return reply.toString("UTF-8");
    }

    /** Publishes a small JPEG on the user's grid, as the app on another phone does; returns its id. */
    public static String publish(String token, String description) throws Exception {
        // An empty POST makes the media record; its media_id names the path the upload goes to.
        String id = field(call("POST", "/2.0/medias", token, ""), "media_id");
        // b is the boundary line plus the start of a part header; the body is the file part, then
        // publish=1 and the description, closed by --t4--.
        String b = "--t4\r\nContent-Disposition: form-data; name=";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write((b + "\"file\"; filename=\"a.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
        // A blank 40x30 bitmap is compressed straight into the body as the file part's bytes.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, body);
        body.write(("\r\n" + b + "\"publish\"\r\n\r\n1\r\n" + b + "\"description\"\r\n\r\n" + description
                + "\r\n--t4--\r\n").getBytes("UTF-8"));
        send("POST", "/2.0/medias/" + id, token, "multipart/form-data; boundary=t4", body.toByteArray());
        return id;
    }

    /** Imports a JPEG into the library through the app's own import; returns its id. */
    public static String importPhoto() throws Exception {
        // Robolectric's StatFs reports no space unless stats are registered, so the data directory
        // is given some before the import.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 100000, 90000, 90000);
        java.io.File jpg = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "harbour.jpg");
        try (OutputStream out = new java.io.FileOutputStream(jpg)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A bare activity serves only as the import's context.
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> ids = new java.util.ArrayList<>();
        // The task is run on one file URI; onComplete collects the ids it imported.
        new ImportingAsyncTask(java.util.Collections.singletonList(android.net.Uri.fromFile(jpg))).execute(new ImportProgressInterface() {
            public Activity getContext() { return host; }
            public void onComplete(List<String> imported, ImportingAsyncTask.IMPORT_RESULTS r) { ids.addAll(imported); }
            public void onCancelled(ImportingAsyncTask.IMPORT_RESULTS r) { }
            public void onProgress(int p, int max) { }
        });
        // The import runs off the main thread; if it has not completed within the settle, ids is
        // empty and get(0) throws.
        settle(30);
        return ids.get(0);
    }

    /** The system makes the hidden surface the app's export waits for. */
    public static void surfaceMade(Activity a) {
        // The fake surface holder's callbacks are each called with surfaceCreated directly, as the
        // system would on making the surface.
        android.view.SurfaceView s = find(a.getWindow().getDecorView(), android.view.SurfaceView.class);
        for (android.view.SurfaceHolder.Callback cb : shadowOf(s).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(s.getHolder());
        }
    }

    public static boolean following(String token, String siteId) throws Exception {
        // When is_following is absent, field() returns the whole JSON, which never equals "true",
        // so that reads as not following.
        return field(call("GET", "/2.0/follows/" + siteId, token, null), "is_following").equals("true");
    }

    public static void rows(View v, int childId, List<View> out) {
        // A view counts as a row when its parent is a RecyclerView and it contains childId; the
        // walk still descends into it, so nested lists are searched too.
        if (v.getParent() instanceof android.support.v7.widget.RecyclerView && v.findViewById(childId) != null) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            rows(((ViewGroup) v).getChildAt(i), childId, out);
        }
    }

    /** The shown list row whose text view textId reads text (in any case), or null. */
    public static View row(View root, int textId, String text) {
        List<View> all = new java.util.ArrayList<>();
        rows(root, textId, all);
        for (View r : all) {
            // Only rows shown on screen are compared, ignoring case; the first match in walk order
            // is returned.
            if (r.isShown() && ((android.widget.TextView) r.findViewById(textId)).getText().toString().equalsIgnoreCase(text)) return r;
        }
        return null;
    }

    public static <T> T find(View v, Class<T> type) {
        // Depth-first: a view of the type is returned before its children are looked at; otherwise
        // the first match among the children, in order, wins.
        for (int i = 0; !type.isInstance(v) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return type.isInstance(v) ? type.cast(v) : null;
    }

    /** A finger's tap at (1,1) of the view, then the double-tap wait. */
    public static void tap(View v) throws InterruptedException {
        com.galledor.cam.Finger.takes(com.galledor.cam.Finger.reach(v), 1, 1);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart; settle(5) then lets half a second pass, the
        // double-tap wait, before the next action.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        settle(5);
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
