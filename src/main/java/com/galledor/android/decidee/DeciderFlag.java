/*
 * Lists the app's feature flags. Each has a key that names its entry in the decider JSON response
 * and in the preferences, plus the value used before any server response or override.
 */
package com.galledor.android.decidee;

public enum DeciderFlag implements FeatureFlag
{
    VSI_JNI_CROP_STRAIGHTEN("dcdr-android-jni-crop-straighten", false),
    ANALYTICS("analytics", true),
    ANALYTICS_OPEN_GL_STATS("dcdr_android_open_gl_device_stats", false),
    ADVANCED_CAMERA("dcdr_advanced_camera", false),
    FEED_PINNING("local_feed_pinning", false),
    VSFX("dcdr_android_vsfx", true),
    MP4_LOCAL("local_mp4", false),
    TEST_BOOLEAN("dcdr_android_test_boolean", false),
    TEST_FLOAT("dcdr_android_test_float", false),
    FREE_PACK_CAMPAIGN("local_free_pack_campaign", false),
    SUGGESTED_USERS("dcdr-android-suggested-users", false),
    NAVIGATION("local_navigation", false),
    SUGGESTED_AS_TAB("suggested_as_tab", false),
    ALWAYS_OPEN_JOYSTICK_TUTORIAL("always_open_joystick_tutorial", false);

    /**
     * Keys must be distinct across constants, since the store and the response handler look flags
     * up by key alone.
     */
    private final String key;
    private final boolean defaultValue;

    DeciderFlag(final String key, final boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final boolean isEnabledByDefault() {
        // Read by the store only when no value has yet been saved for the key.
        return this.defaultValue;
    }
}
