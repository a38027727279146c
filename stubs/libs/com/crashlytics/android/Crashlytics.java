// Stand-in for the Crashlytics SDK (com.crashlytics.android.Crashlytics): the calls the app makes
// (log, logException, setString) are written to android.util.Log under the tag "Crashlytics".
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }

    public static void setString(String key, String value) {
        Log.d(TAG, "key " + key + " = " + value);
    }
}
