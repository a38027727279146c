package com.galledor.android.decidee;

/**
 * Keys must be unique within an enum, since the store and the response are keyed by them.
 */
public interface FeatureFlag
{
    /**
     * @return the identifier string to be used as a key when marshalling the feature.
     */
    String getKey();

    /**
     * @return the default enabled state of the feature.
     */
    boolean isEnabledByDefault();
}
