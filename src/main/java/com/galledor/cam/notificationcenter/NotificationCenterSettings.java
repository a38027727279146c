/*
 * Static accessors for notification center values kept in Android SharedPreferences: whether the
 * user has notifications, whether new ones are available, the per-site last used cursor map stored
 * as Gson JSON, and the count of new notifications. Writes use apply, so they are queued and saved
 * asynchronously rather than committed before returning. Most values live in the private file
 * named by PREFS_KEY, but the count uses the default preferences.
 */
package com.galledor.cam.notificationcenter;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationCenterSettings {
    private static final String PREFS_KEY = "notification_center_settings";
    private static final String HAS_NOTIFICATIONS_KEY = "has_notifications_key";
    private static final String LAST_USED_CURSOR_MAP_KEY = "last_used_cursor_map_key";
    private static final String NOTIFICATIONS_AVAIL_KEY = "notifications_avail_key";

    public static void setHasNotifications(Context context, boolean hasCollections) {
        context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(HAS_NOTIFICATIONS_KEY, hasCollections)
                .apply();
    }

    public static boolean getHasNotifications(Context context) {
        return context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)
                .getBoolean(HAS_NOTIFICATIONS_KEY, false);
    }

    public static void setAreNewNotificationsAvailable(Context context, boolean areAvailable) {
        context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(NOTIFICATIONS_AVAIL_KEY, areAvailable)
                .apply();
    }

    public static boolean getAreNewNotificationsAvailable(Context context) {
        return context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)
                .getBoolean(NOTIFICATIONS_AVAIL_KEY, false);
    }

    public static void setLastUsedCursorMap(Context context, ConcurrentHashMap<String, String> map) {
        Gson gson = new Gson();
        // The map is saved as one JSON object string, for example {"site": "cursor"}.
        String json = gson.toJson(map);
        context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)
                .edit()
                .putString(LAST_USED_CURSOR_MAP_KEY, json)
                .apply();
    }

    public static ConcurrentHashMap<String, String> getLastUsedCursorMap(Context context) {
        Gson gson = new Gson();
        // A missing key yields null, which becomes an empty map below rather than a parse.
        String json = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)
                .getString(LAST_USED_CURSOR_MAP_KEY, null);
        ConcurrentHashMap<String, String> cursorMap;

        if (json != null) {
            Type stringMapType = new StringMapTypeToken().getType();
            // The type token tells Gson the generic target type so entries come back as strings.
            cursorMap = gson.fromJson(json, stringMapType);
        } else {
            cursorMap = new ConcurrentHashMap<>();
        }

        return cursorMap;
    }

    private static final String NOTIFICATION_COUNT_KEY = "notification_count_key";

    /**
     * Stored in the default preferences, not in the PREFS_KEY file used above.
     */
    public static void setNewNotificationCount(Context context, int notificationCount) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(NOTIFICATION_COUNT_KEY, notificationCount)
                .apply();
    }

    public static int getNewNotificationCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(NOTIFICATION_COUNT_KEY, 0);
    }

}
