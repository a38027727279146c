/*
 * Assertion helpers for XrayInterpolator that throw AssertionError for a null object, for a value
 * outside [minimum, 1.0], or for an xray array whose length is not 14739.
 */
package com.galledor.imaging.stack;

public class Util {
    private Util() { }

    static void checkNotNull(Object o) {
        if (o == null) {
            throw new AssertionError("object cannot be null");
        }
    }

    static void checkRange(float param, float minimum) {
        if (param < minimum || param > 1.0f) {
            throw new AssertionError("value " + param + " is not in range [" + minimum + ", 1.0]");
        }
    }

    static void checkXraySizes(float[] lowXray, float[] identity, float[] highXray) {
        boolean valid = true;
        // A null array passes; only arrays that are present must have exactly this length.
        if (lowXray != null && lowXray.length != 14739) {
            valid = false;
        }
        if (identity != null && identity.length != 14739) {
            valid = false;
        }
        if (highXray != null && highXray.length != 14739) {
            valid = false;
        }
        if (!valid) {
            throw new AssertionError("got an xray of unexpected size");
        }
    }
}
