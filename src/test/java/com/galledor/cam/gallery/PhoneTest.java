package com.galledor.cam.gallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galledor.cam.Finger;
import com.galledor.cam.sync.VscoSync;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/** The P3 tests' common start and end: a new install (Phone.up), then the app; the screen opened and the server stopped after. */
public abstract class PhoneTest {
    protected Application app;
    protected ActivityController<? extends Activity> controller;

    @Before
    public void phoneUp() throws Exception {
        Phone.up();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void phoneDown() {
        VscoSync.stopAllSyncActivity(app);
        close();
        ApiServer.stop();
    }

    protected void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** Starts a screen from the intent as the app does and lets it settle. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
        controller = started;
        Phone.settle(20);
        return started.get();
    }

    protected ImageGridActivity library() throws Exception {
        return besidePanel(start(ImageGridActivity.class, new Intent(app, ImageGridActivity.class)));
    }

    /** The library opens with the side panel open beside it, pushing its right part off the screen; a finger's tap
     * beside the panel closes it. */
    protected static <T extends Activity> T besidePanel(T activity) {
        View drawer = activity.findViewById(com.galledor.cam.R.id.drawer_layout);
        Finger.frames(drawer, 1);
        press(drawer, drawer.getWidth() - 20, drawer.getHeight() / 2);
        Finger.frames(drawer, 40);
        return activity;
    }

    /** A finger's tap on a view as the screen stands once drawn: it must be shown, with a size, in the window. */
    protected static void tap(View view) {
        Finger.frames(view, 3);
        Finger.click(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The same for views that take touches rather than clicks (touch listeners). */
    protected static void touch(View view) {
        Finger.frames(view, 3);
        Finger.takes(Finger.reach(view), view.getWidth() / 2f, view.getHeight() / 2f);
        press(view, view.getWidth() / 2, view.getHeight() / 2);
    }

    private static void press(View view, int x, int y) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the screen's view with this id; ButterKnife's debouncing lets the next click through once the main looper has run. */
    protected static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }
}
