package com.galledor.android.vsx;

/**
 * A helper class to package two xrays for interpolation.
 */
final class XrayPair {
    /**
     * Both start null; getXray fills each, and interpolation needs equal lengths.
     */
    float[] min;
    float[] max;

    XrayPair() {
    }
}
