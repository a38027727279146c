/*
 * Collects sync preferences and the rules that decide whether sync may run for the signed-in
 * account. Values are stored through SettingsProcessor, and the signed-in account comes from
 * AccountSettings and GridManager. The sync owner is recorded as a saved email plus a permanent
 * user id. Only a login matching both counts as the sync user. The first verified user to sign in
 * becomes the owner and switches sync on, and setSyncEmailAndUserIdIfNecessary keeps the saved
 * pair current for that owner.
 */
package com.galledor.cam.sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galledor.logging.C;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.utility.SettingsProcessor;

public class SyncState {

    // Used for logging.
    private static final String TAG = SyncState.class.getSimpleName();

    /**
     * Reads only the stored preference; isSyncEnabled also requires the owner to be signed in.
     */
    public static boolean isSyncSettingsOptionEnabled(Context context) {
        return SettingsProcessor.getSyncEnabled(context);
    }

    public static void setSyncSettingsOptionEnabled(Context context, boolean enabled) {
        C.i(TAG, "Setting Sync enabled: " + enabled);
        SettingsProcessor.setSyncEnabled(enabled, context);
        if (!enabled) {
            // Switching sync off also resets the last sync timestamp to 0.
            SettingsProcessor.setLastSyncTimestamp(0, context);
        }
    }

    public static boolean canSyncOverCellular(Context context) {
        return SettingsProcessor.getCanSyncOverCellular(context);
    }

    public static void setCanSyncOverCellular(Context context, boolean canSync) {
        SettingsProcessor.setCanSyncOverCellular(canSync, context);
    }

    public static String getSyncUserEmail(Context context) {
        return SettingsProcessor.getSyncUserEmail(context);
    }

    /**
     * Copies the signed-in account's email, which may be null, over any saved sync email.
     */
    public static void setSyncUserEmail(Context context) {
        C.i(TAG, "Setting Sync User Email: " + AccountSettings.getEmail(context));
        SettingsProcessor.setSyncUserEmail(AccountSettings.getEmail(context), context);
    }

    public static String getPermanentSyncUserId(Context context) {
        return SettingsProcessor.getSyncUserId(context);
    }

    public static void setPermanentSyncUserIdIfNone(Context context) {
        // The id is written only while none is saved, so the first recorded owner stays even when
        // another account signs in.
        if (getPermanentSyncUserId(context) == null) {
            C.i(TAG, "Permanently setting Sync User Id: " + AccountSettings.getUserId(context));
            SettingsProcessor.setSyncUserId(AccountSettings.getUserId(context), context);
        }
    }

    public static long getLastSyncTimestamp(Context context) {
        return SettingsProcessor.getLastSyncTimestamp(context);
    }

    public static void setLastSyncTimestamp(Context context, long timestamp) {
        SettingsProcessor.setLastSyncTimestamp(timestamp, context);
    }

    public static boolean isSyncEnabled(Context context) {
        // Both the preference and an owner login are required; the preference alone is not enough.
        return isSyncSettingsOptionEnabled(context) && isSyncUserLoggedIn(context);
    }

    public static boolean isSyncUserLoggedIn(Context context) {
        // Each match check needs a saved value, so with nothing saved yet this is false even for
        // an authenticated user.
        return GridManager.isAuthed(context)
                && doesUserIdMatchPermanentUserId(AccountSettings.getUserId(context), context)
                && doesLoggedInEmailMatchSyncEmail(AccountSettings.getEmail(context), context);
    }

    /**
     * Either saved value counts, so a saved email without an id still marks the device as having a
     * sync owner.
     */
    public static boolean isAnyUserSynced(Context context) {
        return isPermanentSyncUserIdSaved(context) || isSyncEmailSaved(context);
    }

    // True if sync could be enabled on this account and the account's email is verified.
    public static boolean canUserEnableSyncSettingsOption(Context context) {
        return canEverEnableSyncOnAccount(context) && AccountSettings.getEmailVerified(context);
    }

    // Returns true if the user's account is valid and could be turned into a sync account.
    public static boolean canEverEnableSyncOnAccount(Context context) {
        // Example: with no owner saved, an authenticated user with both email and id gives true.
        // With an owner saved and a different account signed in, it gives false.
        return (isSyncUserLoggedIn(context) || (!isAnyUserSynced(context) && GridManager.isAuthed(context) &&
                AccountSettings.getEmail(context) != null && AccountSettings.getUserId(context) != null));
    }

    // Returns true if Sync pulling is allowed via Wifi, or if there is no Wifi, if it is allowed
    // to be pulled on the mobile network by user preference.
    public static boolean canSyncDueToMobileNetwork(Context context) {
        ConnectivityManager cManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cManager.getActiveNetworkInfo();

        // No active network returns false. Only TYPE_WIFI counts as Wi-Fi; any other type needs
        // the cellular preference.
        if (activeNetwork != null) {
            boolean isWiFi = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
            boolean canSyncOverCellular = canSyncOverCellular(context);
            return isWiFi || canSyncOverCellular;
        }
        return false;
    }

    public static long getSyncPausedTimestamp(Context context) {
        return SettingsProcessor.getSyncPausedTimestamp(context);
    }

    public static void setSyncPausedTimestamp(Context context, long timestamp) {
        SettingsProcessor.setSyncPausedTimestamp(timestamp, context);
    }

    public static void turnOnSyncIfFirstVerifiedUserSignedIn(Context context) {
        String email = AccountSettings.getEmail(context);
        boolean isAnyUserSynced = isAnyUserSynced(context);

        // Nothing happens without an email. With no owner yet, the user must be verified; that
        // user then becomes the owner, sync is enabled and pulling starts. With an owner already
        // saved, verification is not checked and only the saved pair is refreshed.
        if (email != null && (isAnyUserSynced || AccountSettings.getEmailVerified(context))) {
            if (!isAnyUserSynced) {
                setSyncEmailAndUserIdIfNecessary(context.getApplicationContext());
                setSyncSettingsOptionEnabled(context.getApplicationContext(), true);

                VscoSync.startSyncPulling(context.getApplicationContext());
            } else {
                setSyncEmailAndUserIdIfNecessary(context.getApplicationContext());
            }
        }
    }

    public static boolean isPermanentSyncUserIdSaved(Context context) {
        return getPermanentSyncUserId(context) != null;
    }

    public static boolean isSyncEmailSaved(Context context) {
        return getSyncUserEmail(context) != null;
    }

    public static boolean doesLoggedInEmailMatchSyncEmail(String loggedInEmail, Context context) {
        // Null-safe for loggedInEmail, since equals is called on the saved value, which the first
        // check ensures is non-null.
        return isSyncEmailSaved(context) && getSyncUserEmail(context).equals(loggedInEmail);
    }

    public static boolean doesUserIdMatchPermanentUserId(String userId, Context context) {
        return isPermanentSyncUserIdSaved(context) && getPermanentSyncUserId(context).equals(userId);
    }

    public static boolean hasSyncEmailChanged(Context context) {
        // if we have a permanent user ID and this account matches that account
        if (isPermanentSyncUserIdSaved(context)
                && doesUserIdMatchPermanentUserId(AccountSettings.getUserId(context), context)) {
            // if the logged in user's email doesn't match the sync user email, the email has changed
            if (!doesLoggedInEmailMatchSyncEmail(AccountSettings.getEmail(context), context)) {
                return true;
            }
        }

        return false;
    }

    public static boolean needToSaveSyncId(Context context) {
        // True only for an owner recorded by email alone whose account is now signed in.
        return !isPermanentSyncUserIdSaved(context) && isSyncEmailSaved(context)
                && doesLoggedInEmailMatchSyncEmail(AccountSettings.getEmail(context), context);
    }

    public static void setSyncEmailAndUserIdIfNecessary(Context context) {
        // Branches are tried in order, and at most one runs. Example: saved id U and email A,
        // signed-in account U with email B. The first two branches fail, and the third rewrites
        // the saved email to B.
        if (!isAnyUserSynced(context)) {
            C.i(TAG, "Setting initial user for sync.");

            setSyncUserEmail(context);
            setPermanentSyncUserIdIfNone(context);
        }

        // The logged in email matches the saved sync email, but no permanent user ID has been saved yet.
        else if (needToSaveSyncId(context)) {
            C.i(TAG, "Need to set permanent sync user ID.");
            setPermanentSyncUserIdIfNone(context);
        }

        // The logged in user ID matches the permanent sync user ID, but with a different email.
        else if (hasSyncEmailChanged(context)) {
            C.i(TAG, "Sync user email has changed. Need to set it.");
            setSyncUserEmail(context);
        }

        else {
            C.i(TAG, "Did nothing in setSyncEmailAndUserIdIfNecessary.");
        }
    }

}
