/*
 * Persists each flag as a bit field in one private SharedPreferences file, keeping forced
 * overrides beside the server or default bit so each can change alone. The same file also stores
 * the last response's ETag.
 */
package com.galledor.android.decidee;

import android.content.Context;
import android.content.SharedPreferences;

final class FeatureFlagStore<E extends Enum<E> & FeatureFlag> {
    final SharedPreferences prefs;

    public FeatureFlagStore(final Context context) {
        this.prefs = context.getSharedPreferences("com.galledor.decider.FEATURE_FLAGS", android.content.Context.MODE_PRIVATE);
    }

    /*
    Each flag is stored as bits in one integer:
    1 = enabled (server or default value)
    2 = forced disabled
    4 = forced enabled
     */

    public final synchronized boolean isEnabled(final E feature) {
        final int flags = this.readBits(feature);

        // Checking 4 first makes forced enabled win if both force bits were set; setForced always
        // clears the other one.
        if (BitMask.isSet(flags, 4)) { // Forced enabled.
            return true;
        } else if (BitMask.isSet(flags, 2)) { // Forced disabled.
            return false;
        } else {
            return BitMask.isSet(flags, 1);
        }
    }

    public final synchronized void setEnabled(final E feature, final boolean value) {
        final int flags = this.readBits(feature);
        // Only bit 1 changes, so a server update never removes a user's override.
        final int updated = value ? flags | 1 : flags & (~1);
        this.writeBits(feature, updated);
    }

    public final synchronized void setForced(final E feature, final boolean value) {
        final int flags = this.readBits(feature);
        // Example: a default-on flag stores 1; forcing it off gives (1|2)&~4 = 3, which isEnabled
        // reads as false, and resetOverride turns it back to 1.
        final int updated = value ? (flags | 4) & (~2) : (flags | 2) & (~4);
        this.writeBits(feature, updated);
    }

    public final synchronized void resetOverride(final E feature) {
        final int flags = this.readBits(feature);
        this.writeBits(feature, (flags & (~4)) & (~2));
    }

    private synchronized int readBits(final E feature) {
        // An unsaved flag reads as 1 or 0 from its default, so no entry has to be written up
        // front.
        return this.prefs.getInt(feature.getKey(), feature.isEnabledByDefault() ? 1 : 0);
    }

    private synchronized void writeBits(final E feature, final int value) {
        this.prefs.edit().putInt(feature.getKey(), value).apply();
    }

    final String etagCacheKey = "decider_etag_cache_key";

    public final void setEtagCacheKey(final String value) {
        this.prefs.edit().putString(this.etagCacheKey, value).apply();
    }
}
