/*
 * Holds the in-memory set of enabled flags for one enum type. The set is filled from a persistent
 * store by init or initNoNetwork, and one of them must run once before any query or change. init
 * also asks the decider API for fresh values and passes the cached ETag. The callback writes its
 * results only to the store, so the in-memory set picks them up at the next init. Forced overrides
 * and resets write through to both the set and the store.
 */
package com.galledor.android.decidee;

import android.content.Context;

import co.galledor.vsn.api.DeciderApi;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The public API class for the Decidee module.  A generic type
 * {@code E extends Enum<E> & FeatureFlag} is required for the client application to specialize
 * this class with their own feature flags.
 */
public class Decidee<E extends Enum<E> & FeatureFlag>
{
    /**
     * Flipped once by compareAndSet, so only the first init or initNoNetwork call succeeds and any
     * later one throws.
     */
    private final AtomicBoolean initialized;
    private final EnumSet<E> featureSet;
    private final Class<E> flagClass;
    private final String apiAuthToken;
    private final String userId;
    private final DeciderApi deciderApi;
    private final FeatureFlagStore<E> featureFlagStore;

    public Decidee(final Context context, final Class<E> featureFlagClass,
                   final String authToken, final String id, final DeciderApi api) {
        this(featureFlagClass, authToken, id, api,
             new FeatureFlagStore<E>(context.getApplicationContext()));
    }

    private Decidee(final Class<E> featureFlagClass, final String authToken, final String id,
                    final DeciderApi api, final FeatureFlagStore<E> store) {
        // Throws a NullPointerException with no message on the first null argument, before any
        // field is set.
        checkNotNull(featureFlagClass, authToken, id, api, store);

        this.initialized = new AtomicBoolean(false);
        this.featureSet = EnumSet.noneOf(featureFlagClass);
        this.flagClass = featureFlagClass;
        this.apiAuthToken = authToken;
        this.userId = id;
        this.deciderApi = api;
        this.featureFlagStore = store;
    }

    public void init() {
        if (!this.initialized.compareAndSet(false, true)) {
            throw new IllegalStateException("Already initialized.");
        }

        // Loading before the network call lets queries answer from stored values at once; the
        // request's result does not change featureSet during this run.
        this.loadEnabledFlags();

        // The third argument is the ETag saved from the last response, or null when none is
        // stored, including after onAppUpdate.
        this.deciderApi.getFeatures(
                new DeciderResponseHandler<>(this.flagClass, this.featureFlagStore, this.userId),
                this.apiAuthToken,
                this.featureFlagStore.prefs.getString(this.featureFlagStore.etagCacheKey, null));
    }

    public void initNoNetwork() {
        if (!this.initialized.compareAndSet(false, true)) {
            throw new IllegalStateException("Already initialized.");
        }

        this.loadEnabledFlags();
    }

    private void loadEnabledFlags() {
        // Each constant is checked against the store, so forced overrides win over server and
        // default values.
        for (final E feature : this.flagClass.getEnumConstants()) {
            if (this.featureFlagStore.isEnabled(feature)) {
                this.featureSet.add(feature);
            }
        }
    }

    public boolean isEnabled(final E feature) {
        checkNotNull(feature);
        this.ensureInitialized();
        return this.featureSet.contains(feature);
    }

    public void forceSetFlag(final E feature, final boolean enabled) {
        checkNotNull(feature);
        this.ensureInitialized();
        if (enabled) {
            this.featureSet.add(feature);
            // Writing the force bit keeps the override across restarts and above later server
            // values until resetToDefaults.
            this.featureFlagStore.setForced(feature, true);
        } else {
            this.featureSet.remove(feature);
            this.featureFlagStore.setForced(feature, false);
        }
    }

    public void resetToDefaults() {
        this.ensureInitialized();
        for (final E feature : this.flagClass.getEnumConstants()) {
            // Clearing both force bits leaves the stored server or default bit, which then decides
            // the in-memory state.
            this.featureFlagStore.resetOverride(feature);
            if (this.featureFlagStore.isEnabled(feature)) {
                this.featureSet.add(feature);
            } else {
                this.featureSet.remove(feature);
            }
        }
    }

    public Set<E> getFeatureSet() {
        ensureInitialized();
        // Returns a read-only view of featureSet, so later forceSetFlag or resetToDefaults calls
        // show through it.
        return Collections.unmodifiableSet(featureSet);
    }

    private static void checkNotNull(final Object... objects) {
        for (final Object object : objects) {
            if (object == null) {
                throw new NullPointerException();
            }
        }
    }

    private void ensureInitialized() {
        if (!this.initialized.get()) {
            throw new IllegalStateException("Not initialized.");
        }
    }

    public void onAppUpdate() {
        // With no ETag stored, the next init passes null to getFeatures.
        this.featureFlagStore.setEtagCacheKey(null);
    }

    @Override
    public String toString() {
        return "Decidee{" +
                "initialized=" + initialized +
                ", featureSet=" + featureSet +
                ", flagClass=" + flagClass +
                ", apiAuthToken='" + apiAuthToken + '\'' +
                ", userId='" + userId + '\'' +
                ", deciderApi=" + deciderApi +
                ", featureFlagStore=" + featureFlagStore +
                '}';
    }
}
