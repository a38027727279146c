/*
 * Keeps two one-way boolean flags in the app's default shared preferences: whether the campaign
 * has been introduced and whether the free pack has been applied. Each setter only writes true,
 * and no method here clears a flag, so once set a flag reads true until the preferences are
 * cleared elsewhere. The getters return false when the key was never written.
 */
package com.galledor.cam.freepackcampaign;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Maintains static data about the Free pack Campaign that needs to be accessed globally.
 */
public final class FreePackCampaignSettings {

    // Not to be instantiated.
    private FreePackCampaignSettings (){}

    //============================================================================================
    // Tracking whether the campaign has been shown to/introduced the user.
    //============================================================================================

    private final static String FREE_PACK_CAMPAIGN_INTRODUCED_KEY = "free_pack_campaign_introduced";

    public static void setFreePackCampaignIntroduced(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getter called right after this sees true.
        preferences.edit().putBoolean(FREE_PACK_CAMPAIGN_INTRODUCED_KEY, true).apply();
    }

    public static boolean getFreePackCampaignIntroduced(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false on a fresh install or after app data is cleared.
        return preferences.getBoolean(FREE_PACK_CAMPAIGN_INTRODUCED_KEY, false);
    }

    //============================================================================================
    // Tracking whether the Free pack campaign has been applied.
    //============================================================================================

    private final static String FREE_PACK_APPLIED_KEY = "free_pack_applied";

    public static void setFreePackApplied(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Only ever written as true; nothing here sets it back.
        preferences.edit().putBoolean(FREE_PACK_APPLIED_KEY, true).apply();
    }

    public static boolean getFreePackApplied(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false when the flag has never been set.
        return preferences.getBoolean(FREE_PACK_APPLIED_KEY, false);
    }

}
