package com.galledor.cam.gallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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
        return start(ImageGridActivity.class, new Intent(app, ImageGridActivity.class));
    }

    /** A click; ButterKnife's debouncing lets the next click through once the main looper has run. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
