package com.galledor.logging;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * C routes each line by its two switches: to the crash reporter's log (with the level folded into
 * the text unless logcat logging is on too), or to logcat alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CTest {

    @After
    public void restoreSwitches() {
        C.FABRIC_ENABLED = true;
        C.LOGGING_ENABLED = false;
    }

    private static boolean logged(String tag, int level, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(tag) && item.type == level && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void linesAreRoutedBySwitches() {
        C.e("Upload", "first");
        assertTrue(logged("Crashlytics", Log.DEBUG, "E/Upload first"));

        C.initCrashlytics(RuntimeEnvironment.getApplication(), true, "user@example.com");
        C.i("Upload", "second");
        assertTrue(logged("Upload", Log.INFO, "second"));

        C.FABRIC_ENABLED = false;
        C.e("Upload", "third");
        assertTrue(logged("Upload", Log.ERROR, "third"));
    }
}
