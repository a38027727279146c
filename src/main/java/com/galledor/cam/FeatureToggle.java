/*
 * Reads and changes feature flags and the API endpoint choice, all kept in the default
 * SharedPreferences. Each read first calls syncToggleVersion, which wipes the stored flag values
 * whenever the app version string differs from the recorded one, so flags return to their enum
 * defaults after an update. A missing flag or endpoint is written back with its default on the
 * first read. The endpoint cycles through production, staging and dev in that order.
 */
package com.galledor.cam;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galledor.cam.utility.Utility;

import java.util.Arrays;

public class FeatureToggle {
    private static String logTag = FeatureToggle.class.getSimpleName();

    public static final String PRODUCTION_ENDPOINT = "production";
    public static final String STAGING_ENDPOINT = "staging";
    public static final String DEV_ENDPOINT = "dev";
    /**
     * This order defines the cycle that cycleApiEndpoint follows.
     */
    private static final String[] endpoints = { PRODUCTION_ENDPOINT,
                                                STAGING_ENDPOINT,
                                                DEV_ENDPOINT };

    /**
     * Key used for storing current toggle build version so we know when to reset old flags.
     */
    private static final String TOGGLE_VERSION_KEY = "TOGGLE_VERSION_KEY";

    private static final String API_ENDPOINT_KEY = "API_ENDPOINT_KEY";

    /**
     * Returns the stored value, or stores and returns the enum default when the key is absent, as
     * on first use or just after a version change.
     */
    public static boolean isFeatureBuild(FeatureToggle$FeatureFlag flag, Context context) {
        syncToggleVersion(context);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        String key = flag.keyString;
        if (preferences.contains(key)) {
            // The false fallback never applies, because contains() was checked first.
            return preferences.getBoolean(key, false);
        } else {
            // Store the flag's default value
            preferences.edit().putBoolean(key, flag.defaultValue).apply();
            return flag.defaultValue;
        }
    }

    public static void toggleFeatureBuild(FeatureToggle$FeatureFlag flag, Context context) {
        // Reading through isFeatureBuild first runs the version sync and the default seeding, then
        // the opposite value is stored.
        FeatureToggle.storeFlagValue(flag.keyString, !FeatureToggle.isFeatureBuild(flag, context), context);
    }

    public static boolean isAnalyticsBuild(Context context) {
        return FeatureToggle.isFeatureBuild(FeatureToggle$FeatureFlag.ANALYTICS, context);
    }

    public static boolean isVsfxBuild(Context context) {
        return FeatureToggle.isFeatureBuild(FeatureToggle$FeatureFlag.VSFX, context);
    }

    public static String getApiEndpoint(Context context) {
        syncToggleVersion(context);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The endpoint key is not among the keys syncToggleVersion clears, so a chosen endpoint
        // survives app updates.
        if ( preferences.contains(API_ENDPOINT_KEY)) {
            return preferences.getString(API_ENDPOINT_KEY, PRODUCTION_ENDPOINT);
        } else {
            preferences.edit().putString(API_ENDPOINT_KEY, PRODUCTION_ENDPOINT).apply();
            return PRODUCTION_ENDPOINT;
        }
    }

    public static void cycleApiEndpoint(Context context) {
        // A stored value outside the list gives index -1, and (-1 + 1) % 3 selects production;
        // from dev, (2 + 1) % 3 also wraps back to production.
        int indexEndpoint = Arrays.asList(endpoints).indexOf(getApiEndpoint(context));
        String newEndpoint = endpoints[(indexEndpoint + 1) % endpoints.length];
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(API_ENDPOINT_KEY, newEndpoint)
                .apply();
    }

    /**
     * Shares the class lock with syncToggleVersion, so a flag write cannot interleave with a
     * version reset.
     */
    private synchronized static void storeFlagValue(String key, boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Checks to see if current flag version has changed from the one saved to Preferences,
     * which indicates that a new build version has been installed, and so it clears all
     * stored flags so that their default values are used again.
     */
    private synchronized static void syncToggleVersion(Context context) {
        String currentVersion = Utility.getVersionString();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String recordedToggleVersion = preferences.getString(TOGGLE_VERSION_KEY, "");

        // The comparison is exact string equality, so any change to the version string, not only
        // an increase, resets the flags.
        if (!recordedToggleVersion.equals(currentVersion)) {
            SharedPreferences.Editor editor = preferences.edit();
            // Clear old flags so that defaults can be saved
            for (FeatureToggle$FeatureFlag flag : FeatureToggle$FeatureFlag.values()) {
               // Only the flag keys are removed; API_ENDPOINT_KEY and all other preferences stay.
               editor.remove(flag.keyString);
            }
            // Save updated version
            editor.putString(TOGGLE_VERSION_KEY, currentVersion).apply();
        }
    }
}
