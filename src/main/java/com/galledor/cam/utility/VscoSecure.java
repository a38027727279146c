package com.galledor.cam.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user's auth token in the app's private preferences.
 */
public class VscoSecure {
    private static final String PREFERENCES_NAME = "secure_preferences";
    private static final String AUTH_TOKEN_KEY = "auth_token";

    private VscoSecure() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the token, or null when no user is signed in
     */
    public static String getAuthToken(Context context) {
        return getPreferences(context).getString(AUTH_TOKEN_KEY, null);
    }

    /**
     * Stores the token; null signs the user out.
     */
    public static void setAuthToken(Context context, String authToken) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (authToken == null) {
            editor.remove(AUTH_TOKEN_KEY);
        } else {
            editor.putString(AUTH_TOKEN_KEY, authToken);
        }
        editor.apply();
    }
}
