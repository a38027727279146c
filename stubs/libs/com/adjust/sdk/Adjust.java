// Stand-in for the Adjust SDK (com.adjust.sdk.Adjust): started with its config, it writes sessions,
// tracked events and referrers to android.util.Log; nothing is sent, so no attribution comes back.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";
    private static AdjustConfig config;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i(TAG, "Started in " + adjustConfig.environment + " environment");
    }

    public static void onResume() {
        Log.i(TAG, "Session resumed" + (config == null ? " before onCreate" : ""));
    }

    public static void onPause() {
        Log.i(TAG, "Session paused");
    }

    public static void setReferrer(String referrer) {
        Log.i(TAG, "Referrer: " + referrer);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "Event tracked: " + event.eventToken);
    }
}
