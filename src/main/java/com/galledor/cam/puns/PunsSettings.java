package com.galledor.cam.puns;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * PUNS state kept in its own preferences: the time of the last event update and the GCM token.
 */
final class PunsSettings {

    private static final String PREFERENCES_NAME = "PunsSettings";
    private static final String LAST_UPDATE_KEY = "last_puns_update_timestamp";
    private static final String REGISTRATION_ID_KEY = "gcm_registration_id";

    private PunsSettings() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** Milliseconds of the last update, or 0 when events were never fetched. */
    static long getLastPunsUpdateTimestamp(Context context) {
        return getPreferences(context).getLong(LAST_UPDATE_KEY, 0);
    }

    static void updatePunsTimestamp(Context context) {
        getPreferences(context).edit().putLong(LAST_UPDATE_KEY, System.currentTimeMillis()).apply();
    }

    /** The GCM token, or null before a registration succeeded. */
    static String getRegistrationId(Context context) {
        return getPreferences(context).getString(REGISTRATION_ID_KEY, null);
    }

    static void setRegistrationId(Context context, String registrationId) {
        getPreferences(context).edit().putString(REGISTRATION_ID_KEY, registrationId).apply();
    }
}
