package com.galledor.cam.utility;

import android.os.Handler;
import android.os.Looper;

/**
 * Thread helpers.
 */
public class ThreadUtil {
    /**
     * Posts to the main (UI) thread.
     */
    public static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtil() {
    }
}
