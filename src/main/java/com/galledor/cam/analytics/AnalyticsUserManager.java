/*
 * Keeps per-install analytics facts in the same preferences file where AnalyticsUtil keeps the
 * session count: the install time, the identified user id, the install attribution and the last
 * purchase time for each sku. Every write goes through apply(), so it is queued to disk without
 * blocking the caller. The install and purchase methods skip their write when analytics is not
 * enabled, while identification and attribution always write.
 */
package com.galledor.cam.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.utility.Utility;
import com.galledor.logging.C;

import java.util.Date;

/**
 * The analytics user: who is identified, when the app was installed, the install attribution and
 * the purchases, all kept with the analytics preferences.
 */
public final class AnalyticsUserManager
{
    private static final String tag = AnalyticsUserManager.class.getSimpleName();
    private static final String INSTALL_DATE_KEY = "install_date";
    private static final String IDENTIFIED_ID_KEY = "identified_id";
    private static final String ATTRIBUTION_KEY_PREFIX = "adjust_";
    private static final String PURCHASE_KEY_PREFIX = "purchase_";

    private AnalyticsUserManager() {}

    public static void trackAppInstalled(Context context)
    {
        if (!A.with(context).isAnalyticsEnabled())
        {
            return;
        }
        // Each call overwrites the stored install time with the current one, so only the time of
        // the latest call is kept.
        final long now = System.currentTimeMillis();
        AnalyticsUtil.getPreferences(context).edit().putLong(INSTALL_DATE_KEY, now).apply();
        C.i(tag, "App installed at " + new Date(now));
    }

    /**
     * Identifies the user by account user id, or by device id when signed out, unless that id is
     * already the identified one.
     */
    public static void initiallyidentifyIfNecessary(Context context)
    {
        // The device id is used only when the account id is null; when both are null, nothing is
        // written.
        String id = AccountSettings.getUserId(context);
        if (id == null)
        {
            id = Utility.getDeviceId(context);
        }
        final SharedPreferences preferences = AnalyticsUtil.getPreferences(context);
        // Writes only on a change: with "u1" stored and "u1" found, nothing happens, but once the
        // account id is null the device id differs and replaces it.
        if (id != null && !id.equals(preferences.getString(IDENTIFIED_ID_KEY, null)))
        {
            preferences.edit().putString(IDENTIFIED_ID_KEY, id).apply();
            C.i(tag, "Identified analytics user " + id);
        }
    }

    public static void sendPurchaseDetailToSegment(Activity activity, String sku, Date purchaseDate)
    {
        if (!A.with(activity).isAnalyticsEnabled())
        {
            return;
        }
        // There is one key per sku, so a later purchase of the same sku replaces the earlier time;
        // purchaseDate must be non-null because getTime is called on it.
        AnalyticsUtil.getPreferences(activity).edit()
                .putLong(PURCHASE_KEY_PREFIX + sku, purchaseDate.getTime()).apply();
        C.i(tag, "Purchase of " + sku + " at " + purchaseDate);
    }

    public static void updateAdjustAttribution(Context context, String network, String campaign,
                                               String adGroup, String creative)
    {
        // All four values go into one edit, and a null value removes its key rather than storing
        // it.
        AnalyticsUtil.getPreferences(context).edit()
                .putString(ATTRIBUTION_KEY_PREFIX + "network", network)
                .putString(ATTRIBUTION_KEY_PREFIX + "campaign", campaign)
                .putString(ATTRIBUTION_KEY_PREFIX + "adgroup", adGroup)
                .putString(ATTRIBUTION_KEY_PREFIX + "creative", creative)
                .apply();
        C.i(tag, "Attribution: " + network + "/" + campaign + "/" + adGroup + "/" + creative);
    }
}
