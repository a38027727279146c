/*
 * Each constant pairs a default on/off state with a display title and the preference key under
 * which FeatureToggle stores its value.
 */
package com.galledor.cam;

/**
 * Define feature flags and their default state here.
 */
public enum FeatureToggle$FeatureFlag {
    ANALYTICS(true, "ANALYTICS", "IS_ANALYTICS_BUILD_KEY"),
    VSFX(false, "VSFX", "IS_VSFX_BUILD_KEY");

    public boolean defaultValue;
    public String readableTitle;
    public String keyString;

    private FeatureToggle$FeatureFlag(boolean defaultValue, String readableTitle, String keyString) {
        this.defaultValue = defaultValue;
        this.readableTitle = readableTitle;
        this.keyString = keyString;
    }
}
