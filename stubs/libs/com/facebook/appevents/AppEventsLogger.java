// Stand-in for the Facebook SDK (com.facebook.appevents.AppEventsLogger): app activation and
// deactivation are written to android.util.Log; nothing is sent.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public static void activateApp(Context context) {
        Log.i(TAG, "App activated: " + context.getClass().getSimpleName());
    }

    public static void deactivateApp(Context context) {
        Log.i(TAG, "App deactivated: " + context.getClass().getSimpleName());
    }
}
