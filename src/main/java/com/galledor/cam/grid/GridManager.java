package com.galledor.cam.grid;

import android.content.Context;

import com.galledor.cam.grid.home.GridHomeActivity;
import com.galledor.cam.grid.signin.SignInActivity;
import com.galledor.cam.utility.VscoSecure;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

/**
 * Login state of the app's account, worked out from the stored auth token (VscoSecure) and the
 * account fields in AccountSettings, plus the JSON helpers and callback types of the grid calls.
 */
public final class GridManager {

    /**
     * NO_USER: no auth token. NO_GRID: a user without a site. UNVERIFIED: a user with a site whose
     * email is not validated yet. LOGGED_IN: all of them.
     */
    public enum GridStatus {
        LOGGED_IN,
        NO_USER,
        NO_GRID,
        UNVERIFIED
    }

    public interface SaveDataInterface {
        void onSuccess();

        void onFailure(String message);
    }

    public interface NetworkRequestInterface {
        enum ResponseCode {
            OK,
            FAIL
        }

        void onResponse(ResponseCode responseCode, String responseData);
    }

    // Not to be instantiated.
    private GridManager() {}

    public static GridStatus getGridStatus(Context context) {
        if (!isAuthed(context)) {
            return GridStatus.NO_USER;
        }
        if (AccountSettings.getSiteId(context) == null) {
            return GridStatus.NO_GRID;
        }
        if (!AccountSettings.getEmailVerified(context)) {
            return GridStatus.UNVERIFIED;
        }
        return GridStatus.LOGGED_IN;
    }

    public static boolean isAuthed(Context context) {
        return VscoSecure.getAuthToken(context) != null;
    }

    /**
     * True when the signed-in user has a site, whether or not the email is verified.
     */
    public static boolean isGridActive(Context context) {
        return isAuthed(context) && AccountSettings.getSiteId(context) != null;
    }

    /**
     * Forgets the auth token and every stored account and grid field.
     */
    public static void clearAuth(Context context) {
        VscoSecure.setAuthToken(context, null);
        AccountSettings.clear(context);
    }

    /**
     * The personal grid when signed in, otherwise the sign-in screen.
     */
    public static Class getCurrentGridActivity(Context context) {
        return getGridStatus(context) == GridStatus.LOGGED_IN ? GridHomeActivity.class : SignInActivity.class;
    }

    /**
     * The string under key, or null when the key is absent or JSON null.
     */
    public static String getStringSafe(JSONObject jsonObject, String key) {
        if (jsonObject == null || jsonObject.isNull(key)) {
            return null;
        }
        return jsonObject.optString(key, null);
    }

    /**
     * Turns HTML entities (&amp;amp; &amp;#39; ...) the server sends back into plain characters.
     */
    public static String htmlDecode(String text) {
        if (text == null) {
            return null;
        }
        return StringEscapeUtils.unescapeHtml4(text);
    }
}
