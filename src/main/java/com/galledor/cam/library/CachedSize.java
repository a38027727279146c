package com.galledor.cam.library;

/**
 * Enum class to represent the different predefined resolutions
 * available for caching and use within the application.
 */
public enum CachedSize {
    /**
     * Reordering or inserting constants changes each constant's ordinal() value.
     */
    OneUp,
    TwoUp,
    ThreeUp,
    FilterPreview,
    Export
}
