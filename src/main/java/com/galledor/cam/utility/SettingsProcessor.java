package com.galledor.cam.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.galledor.logging.C;
import com.galledor.cam.imaging.Effects.ToolkitOrderType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Helper class to handle getting/setting of all {@link android.content.SharedPreferences.Editor}
 * settings.
 */
public class SettingsProcessor {
    /**
     * Used only as the log tag when an id list fails to load.
     */
    private static final String logTag = SettingsProcessor.class.getSimpleName();

    /**
     * Values for the filter-state key; ALL_FILTER is also what getFilterState returns when nothing
     * is stored. setFilterState does not check its argument against these.
     */
    public final static String FAVORITE_FILTER = "favorite";
    public final static String EDITED_FILTER = "edited";
    public final static String UNEDITED_FILTER = "unedited";
    public final static String ALL_FILTER = "all";

    /**
     * Values for the bin filter-state key; BIN_ALL_SAVED_IMAGES_FILTER is the default
     * getBinFilterState returns when unset.
     */
    public final static String BIN_NOT_PUBLISHED_FILTER = "bin_not_published";
    public final static String BIN_PUBLISHED_FILTER = "bin_published";
    public final static String BIN_ALL_SAVED_IMAGES_FILTER = "bin_all_saved_images";

    /**
     * Key for the number of cached metadata migration attempts.
     */
    private static final String HAS_MIGRATED_METADATA_KEY = "has_migrated_metadata_key";
    /**
     * Same key string as HAS_MIGRATED_METADATA_KEY, so the two names refer to one stored entry;
     * the migration-attempt methods store an int count under it.
     */
    private static final String metadataMigrationAttempts = HAS_MIGRATED_METADATA_KEY;

    /**
     * Key for determining that the last time the app was closed was on a good note.
     */
    private static final String APP_KILLED_KEY = "app_killed_key";

    /**
     * Value for APP_KILLED_KEY indicating that the app was on a good note when closed.
     */
    public static final String APP_GOOD_SETTING = "app_not_killed_yet";

    /**
     * Key for determining if we have tracked an install or not.
     */
    private static final String APP_TRACKED_INSTALL = "tracked_install";

    /**
     * Any string is stored as given; no check is made against APP_GOOD_SETTING or any other value.
     */
    public static void setAppKilled(Context context, String isAppKilled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(APP_KILLED_KEY, isAppKilled).apply();
    }

    /**
     * Returns APP_GOOD_SETTING when the key was never written, so a fresh install reads as the
     * good state.
     */
    public static String getAppKilled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(APP_KILLED_KEY, APP_GOOD_SETTING);
    }

    /**
     * False until setInstallTracked runs; no method here writes false back.
     */
    public static boolean hasTrackedInstall(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(APP_TRACKED_INSTALL, false);
    }


    public static void setInstallTracked(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(APP_TRACKED_INSTALL, true).apply();

    }

    /**
     * The mode is stored as free text; getFlash returns exactly what was written.
     */
    public static void setFlashMode(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("com.galledor.cam.flash", value)
                .apply();
    }

    /**
     * Returns "off" when no mode has been stored.
     */
    public static String getFlash(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("com.galledor.cam.flash", "off");
    }

    public static void setIsBigButtonMode(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("com.galledor.cam.big_button", value)
                .apply();
    }

    /**
     * False when never set.
     */
    public static boolean getBigButton(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("com.galledor.cam.big_button", false);
    }

    /**
     * Only ever writes true, so once set the flag stays set; nothing here clears it.
     */
    public static void setHasSeenFirstTimeExploreBanner(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("vsco_explore_first_time_banner_key", true)
                .apply();
    }

    /**
     * False until setHasSeenFirstTimeExploreBanner has run.
     */
    public static boolean hasSeenFirstTimeExploreBanner(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("vsco_explore_first_time_banner_key", false);
    }

    /**
     * Also one-way: only true is written.
     */
    public static void setHasBeenInExplore(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("vsco_has_been_in_explore_key", true).apply();
    }

    public static boolean hasBeenInExplore(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("vsco_has_been_in_explore_key", false);
    }

    /**
     * Public key used by getHasClearedOldDiskCaches and setHasClearedOldDiskCaches; since the
     * getter defaults to false, a changed string would make every install read as not yet cleared.
     */
    public static final String HAS_CLEARED_OLD_DISK_CACHES = "has_cleared_old_disk_caches_3.5.2";

    /* Number of grid columns settings. */
    public static final int ONE_COLUMN_GRID = 1;
    public static final int TWO_COLUMN_GRID = 2;
    public static final int THREE_COLUMN_GRID = 3;

    /**
     * Any int is stored; it is not limited to the 1 to 3 column constants above.
     */
    public static void setImageColumnGridState(int stateId, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("grid_state_key", stateId)
                .apply();
    }

    /**
     * Returns THREE_COLUMN_GRID, that is 3, when no grid state has been stored.
     */
    public static int getImageGridState(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("grid_state_key", THREE_COLUMN_GRID);
    }

    public static String getFilterState(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("filter_state_key", ALL_FILTER);
    }

    /**
     * Despite the parameter name, any filter string is stored, not only EDITED_FILTER.
     */
    public static void setFilterState(String editedFilter, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("filter_state_key", editedFilter).apply();
    }

    /**
     * Bin filter state is kept under its own key, separate from filter_state_key, so the two
     * filters do not overwrite each other.
     */
    public static String getBinFilterState(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("bin_filter_state_key", BIN_ALL_SAVED_IMAGES_FILTER);
    }

    public static void setBinFilterState(String binFilter, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("bin_filter_state_key", binFilter).apply();
    }

    private static final String COPYRIGHT_SETTINGS_KEY = "licensing_settings_key";

    public static CopyrightSettings getCopyrightSettings(Context context) {
        String licensingSettings = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(COPYRIGHT_SETTINGS_KEY, null);
        CopyrightSettings cs;

        // The default is saved only if its Validate() returns true; if it does not, nothing is
        // written and every later call builds a fresh default again.
        if (licensingSettings == null) {
            cs = new CopyrightSettings();
            setCopyrightSettings(cs, context);
        } else {
            Gson gson = new Gson();
            // Malformed stored JSON is not caught here, so Gson's parse exception reaches the
            // caller.
            cs = gson.fromJson(licensingSettings, CopyrightSettings.class);
        }

        return cs;
    }

    public static void setCopyrightSettings(CopyrightSettings cs, Context context) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        // Settings that fail Validate() are dropped without notice, leaving any previously stored
        // JSON unchanged.
        if (cs.Validate()) {
            Gson gson = new Gson();
            String licensingSettings = gson.toJson(cs);
            p.edit().putString(COPYRIGHT_SETTINGS_KEY, licensingSettings).apply();
        }
    }

    /**
     * Keys for per-button boolean toggles, each read with a default of true.
     */
    private static final String FACEBOOK_BUTTON_KEY = "facebook_button_key";
    private static final String WECHAT_BUTTON_KEY = "wechat_button_key";
    private static final String TWITTER_BUTTON_KEY = "twitter_button_key";
    private static final String PLUS_BUTTON_KEY = "plus_button_key";
    private static final String INSTAGRAM_BUTTON_KEY = "instagram_button_key";
    /**
     * These six keys, though named after buttons, hold the location-data flags used by the
     * shouldSaveLocationData and saveLocationData methods below; the strings must stay the same to
     * keep existing choices.
     */
    private static final String IMAGE_CAPTURE_BUTTON_KEY = "image_capture_button_key";
    private static final String IMPORT_BUTTON_KEY = "import_button_key";
    private static final String VSCO_GRID_BUTTON_KEY = "vsco_grid_button_key";
    private static final String CAMERA_ROLL_BUTTON_KEY = "camera_roll_button_key";
    private static final String EMAIL_BUTTON_KEY = "email_button_key";
    private static final String OTHER_NETWORKS_BUTTON_KEY = "other_networks_button_key";

    /**
     * True when the key has never been written; the same default holds for every button getter
     * below.
     */
    public static boolean getFacebookButton(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(FACEBOOK_BUTTON_KEY, true);
    }

    /**
     * The parameter is a boxed Boolean, so passing null throws a NullPointerException when it is
     * unboxed for putBoolean; the same holds for every Boolean setter in this class.
     */
    public static void setFacebookButton(Boolean isSet, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(FACEBOOK_BUTTON_KEY, isSet).apply();
    }

    public static boolean getWeChatButton(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(WECHAT_BUTTON_KEY, true);
    }

    public static void setWeChatButton(Boolean isSet, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(WECHAT_BUTTON_KEY, isSet).apply();
    }

    public static boolean getTwitterButton(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(TWITTER_BUTTON_KEY, true);
    }

    public static void setTwitterButton(Boolean isSet, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(TWITTER_BUTTON_KEY, isSet).apply();
    }

    public static boolean getPlusButton(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PLUS_BUTTON_KEY, true);
    }

    public static void setPlusButton(Boolean isSet, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PLUS_BUTTON_KEY, isSet).apply();
    }

    public static boolean getInstagramButton(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(INSTAGRAM_BUTTON_KEY, true);
    }

    public static void setInstagramButton(Boolean isSet, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(INSTAGRAM_BUTTON_KEY, isSet).apply();
    }

    /**
     * Every location-data flag defaults to true, so the methods report that location should be
     * saved until it is turned off.
     */
    public static boolean shouldSaveLocationDataOnCapture(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(IMAGE_CAPTURE_BUTTON_KEY, true);
    }

    public static void saveLocationDataOnCapture(Boolean isSet, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(IMAGE_CAPTURE_BUTTON_KEY, isSet).apply();
    }

    public static boolean shouldSaveLocationDataOnImport(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(IMPORT_BUTTON_KEY, true);
    }

    public static void saveLocationDataOnImport(Boolean isSet, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(IMPORT_BUTTON_KEY, isSet).apply();
    }

    public static boolean shouldSaveLocationDataOnUpload(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(VSCO_GRID_BUTTON_KEY, true);
    }

    public static void saveLocationDataOnUpload(Boolean isSet, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(VSCO_GRID_BUTTON_KEY, isSet).apply();
    }

    public static boolean shouldSaveLocationDataToGallery(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(CAMERA_ROLL_BUTTON_KEY, true);
    }

    public static void saveLocationDataToGallery(Boolean isSet, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(CAMERA_ROLL_BUTTON_KEY, isSet).apply();
    }

    public static boolean shouldSaveLocationDataOnEmail(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(EMAIL_BUTTON_KEY, true);
    }

    public static void saveLocationDataOnEmail(Boolean isSet, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(EMAIL_BUTTON_KEY, isSet).apply();
    }

    public static boolean shouldSaveLocationDataToOtherNetworks(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(OTHER_NETWORKS_BUTTON_KEY, true);
    }

    public static void saveLocationDataToOtherNetworks(Boolean isSet, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(OTHER_NETWORKS_BUTTON_KEY, isSet).apply();
    }

    /**
     * Each of these four keys holds one JSON array of id strings, written by saveOrderedIds and
     * read by loadOrderedIds.
     */
    private static final String PRESET_ORDERED_IDS = "preset_ordered_ids";
    private static final String PRESET_DISABLED_IDS = "preset_disabled_ids";
    private static final String TOOL_ORDERED_IDS = "tool_ordered_ids";
    private static final String TOOL_DISABLED_IDS = "tool_disabled_ids";

    /**
     * The type is compared to "filter" ignoring case, so "Filter" or "FILTER" selects the preset
     * key and any other string selects the tool key; a null type throws a NullPointerException.
     */
    public static void setOrderedXrays(String type, List<String> ids, Context context) {
        if (type.equalsIgnoreCase("filter")) {
            saveOrderedIds(PRESET_ORDERED_IDS, ids, context);
        } else {
            saveOrderedIds(TOOL_ORDERED_IDS, ids, context);
        }
    }

    /**
     * Uses the same type routing as setOrderedXrays, so a list saved under one type string is read
     * back with any type that maps to the same key.
     */
    public static List<String> getOrderedXrays(String type, Context context) {
        if (type.equalsIgnoreCase("filter")) {
            return loadOrderedIds(PRESET_ORDERED_IDS, context);
        } else {
            return loadOrderedIds(TOOL_ORDERED_IDS, context);
        }
    }

    /**
     * Disabled ids use separate keys from the ordered ids, so setting one list leaves the other
     * unchanged.
     */
    public static void setDisabledXrays(String type, List<String> ids, Context context) {
        if (type.equalsIgnoreCase("filter")) {
            saveOrderedIds(PRESET_DISABLED_IDS, ids, context);
        } else {
            saveOrderedIds(TOOL_DISABLED_IDS, ids, context);
        }
    }

    /**
     * Returns an empty list when nothing is stored for the chosen key.
     */
    public static List<String> getDisabledXrays(String type, Context context) {
        if (type.equalsIgnoreCase("filter")) {
            return loadOrderedIds(PRESET_DISABLED_IDS, context);
        } else {
            return loadOrderedIds(TOOL_DISABLED_IDS, context);
        }
    }

    /**
     * Shared by the ordered and disabled lists. For example, ids ["b", "a"] are stored as the text
     * ["b","a"], and loadOrderedIds turns it back into a list in the same order.
     */
    private static void saveOrderedIds(String key, List<String> ids, Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // JSONArray keeps the collection's iteration order, which is what lets a list's ordering
        // survive the round trip.
        JSONArray idArray = new JSONArray(ids);
        sp.edit().putString(key, idArray.toString()).apply();
    }

    /**
     * Rebuilds the list element by element from the stored JSON text; an absent key gives an empty
     * list rather than null.
     */
    private static List<String> loadOrderedIds(String key, Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        List<String> orderedPresetIds = new ArrayList<>();
        try {
            String jsonString = sp.getString(key, null);
            // A missing key is not an error: the loop is skipped and the empty list is returned.
            if (jsonString != null) {
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    orderedPresetIds.add(jsonArray.getString(i));
                }
            }
        } catch (JSONException e) {
            // A parse failure is logged, not thrown; when the stored text is not a JSON array, the
            // caller gets an empty list.
            C.exe(logTag, "Failed to load ordered IDs. ", e);
        }
        return orderedPresetIds;
    }

    /**
     * Stores the ToolkitOrderType as its ordinal, so reordering or inserting enum constants
     * changes which type an existing stored number means.
     */
    private static final String TOOLKIT_ORDER_TYPE = "toolkit_order_type";

    public static ToolkitOrderType getToolkitOrderType(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is the ordinal of LEGACY_PRE_3_1, so an install that never stored a type
        // reads as that type.
        int typeId = sp.getInt(TOOLKIT_ORDER_TYPE, ToolkitOrderType.LEGACY_PRE_3_1.ordinal());
        // Indexes values() by the stored ordinal; for example, a stored 1 returns the second
        // constant, and a number outside the range throws ArrayIndexOutOfBoundsException.
        return ToolkitOrderType.values()[typeId];
    }

    private static final String OLD_IMAGES_HAVE_BEEN_CLEARED = "old_images_have_been_cleared";

    /**
     * Only true is written, so the flag cannot be reset through this class.
     */
    public static void setOldGridImagesHaveBeenCleared(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(OLD_IMAGES_HAVE_BEEN_CLEARED, true).apply();
    }

    public static boolean getOldGridImagesHaveBeenCleared(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(OLD_IMAGES_HAVE_BEEN_CLEARED, false);
    }

    /**
     * Writes type.ordinal(), which getToolkitOrderType maps back through values(); a null type
     * throws a NullPointerException.
     */
    public static void setToolkitOrderType(ToolkitOrderType type, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putInt(TOOLKIT_ORDER_TYPE, type.ordinal()).apply();
    }

    private static final String LAST_TIMESTAMP = "last_timestamp";

    public static void setLastTimestamp(long timestamp, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(LAST_TIMESTAMP, timestamp).apply();
    }

    private static final String LAST_SYNC_TIMESTAMP = "last_sync_timestamp";

    public static void setLastSyncTimestamp(long timestamp, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(LAST_SYNC_TIMESTAMP, timestamp).apply();
    }

    /**
     * Returns 0 when no sync time has been recorded.
     */
    public static long getLastSyncTimestamp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(LAST_SYNC_TIMESTAMP, 0);
    }

    private static final String SYNC_PAUSED_TIMESTAMP = "sync_paused_timestamp";

    public static void setSyncPausedTimestamp(long timestamp, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(SYNC_PAUSED_TIMESTAMP, timestamp).apply();
    }

    /**
     * Also 0 when never set.
     */
    public static long getSyncPausedTimestamp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(SYNC_PAUSED_TIMESTAMP, 0);
    }

    private static final String SYNC_ENABLED_KEY = "sync_enabled";

    public static void setSyncEnabled(boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(SYNC_ENABLED_KEY, value).apply();
    }

    /**
     * Sync is off by default, while getSyncAutomatic defaults to true; the two flags are stored
     * separately.
     */
    public static boolean getSyncEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(SYNC_ENABLED_KEY, false);
    }

    private static final String SYNC_AUTOMATIC_KEY = "sync_automatic";

    public static void setSyncAutomatic(boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(SYNC_AUTOMATIC_KEY, value).apply();
    }

    /**
     * True when unset, whatever getSyncEnabled reports.
     */
    public static boolean getSyncAutomatic(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(SYNC_AUTOMATIC_KEY, true);
    }

    private static final String SYNC_OVER_CELLULAR_KEY = "sync_over_cellular";

    public static void setCanSyncOverCellular(boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(SYNC_OVER_CELLULAR_KEY, value).apply();
    }

    /**
     * Cellular sync is off unless explicitly enabled.
     */
    public static boolean getCanSyncOverCellular(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(SYNC_OVER_CELLULAR_KEY, false);
    }

    /**
     * The stored key string is "sync_user_id" even though it holds the email; it is a different
     * entry from SYNC_USER_ID_KEY, which uses "permanent_sync_user_id".
     */
    private static final String SYNC_USER_EMAIL_KEY = "sync_user_id";

    public static void setSyncUserEmail(String userId, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(SYNC_USER_EMAIL_KEY, userId).apply();
    }

    /**
     * Returns null when no email has been stored, so callers must handle null.
     */
    public static String getSyncUserEmail(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SYNC_USER_EMAIL_KEY, null);
    }

    private static final String SYNC_USER_ID_KEY = "permanent_sync_user_id";

    public static void setSyncUserId(String userId, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(SYNC_USER_ID_KEY, userId).apply();
    }

    /**
     * Null when unset.
     */
    public static String getSyncUserId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SYNC_USER_ID_KEY, null);
    }

    /**
     * Stored as an int under the shared metadata key; callers are responsible for incrementing it.
     */
    public static void setMetadataMigrationAttempts(int value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(metadataMigrationAttempts, value).apply();
    }

    /**
     * Returns 0 when no attempt has been recorded.
     */
    public static int getMetadataMigrationAttempts(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(metadataMigrationAttempts, 0);
    }

    private static final String LAUNCH_CAMERA_KEY = "launch_camera_key";

    /**
     * False when never set.
     */
    public static boolean getLaunchCameraData(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(LAUNCH_CAMERA_KEY, false);
    }

    public static void setLaunchCameraData(boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(LAUNCH_CAMERA_KEY, value)
                .apply();

    }

    /**
     * Tracking to indicate if the migration for 3.1 has happened or not.
     */
    public static final String HAS_MIGRATED_FOR_31 = "has_migrated_for_31";

    /**
     * Writes whatever value is passed, so unlike the one-way flags this one can be reset to false.
     */
    public static void setHasMigratedFor31(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(HAS_MIGRATED_FOR_31, value)
                .apply();
    }

    /**
     * False until setHasClearedOldDiskCaches writes true.
     */
    public static boolean getHasClearedOldDiskCaches(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                HAS_CLEARED_OLD_DISK_CACHES, false);
    }

    public static void setHasClearedOldDiskCaches(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(HAS_CLEARED_OLD_DISK_CACHES, value)
                .apply();

    }

    /**
     * False when the key has never been written.
     */
    public static boolean getHasMigratedFor31(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(HAS_MIGRATED_FOR_31, false);
    }

    /**
     * The constant is named like a field, but it is only the key string "isInitialized".
     */
    private static final String isInitialized = "isInitialized";

    public static void setHasLaunchedVscoCamBefore(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(isInitialized, value).apply();
    }

    /**
     * False on a fresh install, until setHasLaunchedVscoCamBefore writes true.
     */
    public static boolean hasLaunchedVscoCamBefore(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(isInitialized, false);
    }

    private static final String BIN_INTRODUCED = "bin_introduced_key";

    /**
     * One-way flag: only true is written.
     */
    public static void setBinIntroduced(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(BIN_INTRODUCED, true).apply();
    }

    public static boolean getBinIntroduced(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(BIN_INTRODUCED, false);
    }

    private static final String COLLECTIONS_INTRODUCED = "collections_introduced_key";

    /**
     * One-way flag: only true is written.
     */
    public static void setPublishCollectionsIntroduced(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(COLLECTIONS_INTRODUCED, true).apply();
    }

    public static boolean getPublishCollectionsIntroduced(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(COLLECTIONS_INTRODUCED, false);
    }

    private static final String BIN_NEEDS_REFRESH = "bin_needs_refresh_key";

    /**
     * Can be set either way; false when unset.
     */
    public static void setBinNeedsRefresh(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(BIN_NEEDS_REFRESH, value).apply();
    }

    public static boolean getBinNeedsRefresh(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(BIN_NEEDS_REFRESH, false);
    }

    /**
     * The key string and the method names differ; the flag only ever becomes true.
     */
    private static final String NEW_PUSHED_IMAGES_KEY = "new_bin_images_key";

    /**
     * Marks that the first image has been added to the bin.
     */
    public static void setFirstBinImageAdded(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(NEW_PUSHED_IMAGES_KEY, true).apply();
    }

    /**
     * False until setFirstBinImageAdded runs.
     */
    public static boolean getFirstBinImageAdded(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(NEW_PUSHED_IMAGES_KEY, false);
    }

    private static final String LAST_NOTIFICATION_CHECK_KEY = "last_notification_check_timestamp_key";

    public static void setLastNotificationTimestamp(Context context, long timestamp) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(LAST_NOTIFICATION_CHECK_KEY, timestamp)
                .apply();
    }

    public static long getLastNotificationTimestamp(Context context) {
        // The default is Integer.MIN_VALUE widened to long, that is -2147483648, not
        // Long.MIN_VALUE; any non-negative stored timestamp compares greater than it.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(LAST_NOTIFICATION_CHECK_KEY, Integer.MIN_VALUE);
    }

    private static final String MIGRATION_IN_PROCESS_KEY = "migration_in_process_key";

    /**
     * Sets whether the bin migration is in progress.
     */
    public static void setMigrationInProgress(Context context, boolean isInProgress) {
        // Stores the given value as is, so it can be cleared by passing false.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(MIGRATION_IN_PROCESS_KEY, isInProgress)
                .apply();
    }

    /**
     * False when unset.
     */
    public static boolean getMigrationInProgress(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(MIGRATION_IN_PROCESS_KEY, false);
    }

    private static final String MIGRATED_PURCHASED_EFFECTS_KEY = "migrated_purchased_effects_key";

    /**
     * Sets whether the purchased effects migration has been run.
     */
    public static void setHasMigratedPurchasedEffects(Context context, boolean hasMigrated) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(MIGRATED_PURCHASED_EFFECTS_KEY, hasMigrated)
                .apply();
    }

    /**
     * False until setHasMigratedPurchasedEffects writes true.
     */
    public static boolean getHasMigratedPurchasedEffects(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(MIGRATED_PURCHASED_EFFECTS_KEY, false);
    }

    private static final String JOYSTICK_TUTORIAL_COMPLETED_KEY = "joystick_tutorial_completed";

    /**
     * Only writes true; nothing here resets the tutorial flag.
     */
    public static void setJoystickTutorialCompleted(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(JOYSTICK_TUTORIAL_COMPLETED_KEY, true)
                .apply();
    }

    /**
     * False until setJoystickTutorialCompleted runs.
     */
    public static boolean isJoystickTutorialCompleted(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(JOYSTICK_TUTORIAL_COMPLETED_KEY, false);
    }
}
