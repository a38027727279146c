package com.galledor.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubserver.ApiServer;

/**
 * Starts the app as a phone does, on a new install (no account, no photos), with the API server
 * stand-in up, on a phone-sized screen: the Application the manifest names (its real onCreate),
 * then the launcher Activity the package manager finds for the package; the services onCreate
 * started run and the services the app binds are bound. The main looper is left to settle; the
 * window is drawn to target/start-screen.png and the text it shows is printed.
 *
 * The application is created lazily, on first use, so that the server stand-in and the device's
 * ANDROID_ID (which a phone always has; Robolectric leaves it unset) are in place before
 * Application.onCreate, as they are on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    private ActivityController<? extends Activity> controller;

    @Before
    public void deviceAndServer() throws Exception {
        ApiServer.start();
        // Services the app binds are created and bound as on a phone (Robolectric's own switch).
        System.setProperty("robolectric.bindRealServices", "true");
        // The shadow keeps Settings.Secure values by name; no resolver is needed before the app exists.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f2b7c1e9a3d4e60");
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("robolectric.bindRealServices");
        ApiServer.stop();
    }

    @Test
    public void startsToFirstScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication(); // runs the manifest's Application.onCreate
        assertEquals(VscoCamApplication.class, app.getClass());
        List<Intent> started = new ArrayList<>(shadowOf(app).getAllStartedServices());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(launcher, launch).setup();
        settle();
        // As on a phone, the services Application.onCreate started run,
        for (Intent service : started) {
            System.out.println("service: " + service.getComponent().getClassName());
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class),
                    service).create().startCommand(0, 1);
            settle();
        }
        // and an activity the launcher starts comes to the front.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + next);
            ComponentName target = next.resolveActivity(app.getPackageManager());
            assertNotNull("no activity for " + next, target);
            controller = Robolectric.buildActivity(
                    Class.forName(target.getClassName()).asSubclass(Activity.class), next).setup();
            settle();
        }

        Activity activity = controller.get();
        View decor = activity.getWindow().getDecorView();
        assertFalse("the launcher activity finished", activity.isFinishing());
        assertTrue("the window has no size", decor.getWidth() > 0 && decor.getHeight() > 0);

        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        List<String> text = new ArrayList<>();
        int shown = shownViews(decor, text);
        System.out.println("== " + activity.getClass().getName() + " (" + shown + " views shown; " + png.getAbsolutePath() + ")");
        for (String line : text) {
            System.out.println(line);
        }
        System.out.println("==");

        assertTrue("the first screen shows no views of its own", shown > 3 && !text.isEmpty());
        assertFalse("the first screen is blank", isOneColour(screen));
    }

    /**
     * Lets three seconds pass on the main looper's clock (animations, delayed posts) and in real
     * time (background work: network, database), running what is posted back meanwhile.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shownViews(View view, List<String> text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return 0; // hidden, empty, or outside the window (a closed drawer, another page)
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) {
                text.add(t.toString().trim());
            }
        }
        int count = 1;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                count += shownViews(group.getChildAt(i), text);
            }
        }
        return count;
    }

    private static boolean isOneColour(Bitmap bitmap) {
        int first = bitmap.getPixel(0, 0);
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                if (bitmap.getPixel(x, y) != first) {
                    return false;
                }
            }
        }
        return true;
    }
}
