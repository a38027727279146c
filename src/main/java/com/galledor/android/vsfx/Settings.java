package com.galledor.android.vsfx;

import android.content.Context;
import android.preference.PreferenceManager;

public class Settings {

    /**
     * Stores whether or not the old effects have been migrated to this library.
     */
    public static void setHasMigratedEffects(final Context context, final boolean migrated) {
        // apply() writes asynchronously, but hasMigratedEffects sees the new value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("has_migrated_effects", migrated).apply();
    }

    public static boolean hasMigratedEffects(final Context context) {
        // Defaults to false, so the first run performs the migration.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("has_migrated_effects", false);
    }
}
