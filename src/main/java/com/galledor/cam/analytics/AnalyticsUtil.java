package com.galledor.cam.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored analytics counters.
 */
public final class AnalyticsUtil
{
    static final String PREFS_NAME = "com.galledor.cam.analytics";
    private static final String SESSION_COUNT_KEY = "session_count";

    private AnalyticsUtil() {}

    /**
     * The number of sessions started on this install, the current one included.
     */
    public static int getSessionCount(Context context)
    {
        return getPreferences(context).getInt(SESSION_COUNT_KEY, 0);
    }

    /**
     * Counts a new session and returns the new count.
     */
    static int incrementSessionCount(Context context)
    {
        final int count = getSessionCount(context) + 1;
        getPreferences(context).edit().putInt(SESSION_COUNT_KEY, count).apply();
        return count;
    }

    static SharedPreferences getPreferences(Context context)
    {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
