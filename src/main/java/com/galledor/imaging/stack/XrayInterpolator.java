/*
 * Blends tables of 14739 floats by a value in [-1, 1] and exposes the input tables as direct
 * buffers in native byte order. Negative values blend identity toward low, positive ones identity
 * toward high, and zero returns identity itself. The last value and its result are cached, so a
 * repeated value returns the same array object.
 */
package com.galledor.imaging.stack;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

public final class XrayInterpolator {

    private final float[] lowXray;
    private final float[] identity;
    private final float[] highXray;

    private FloatBuffer lowXrayNativeBuffer;
    // shared by all instances
    private static FloatBuffer identityNativeBuffer;
    private FloatBuffer highXrayNativeBuffer;

    /**
     * Starts as NaN so the first lookup misses the cache, since NaN equals no float.
     */
    private float cachedValue;
    private float[] cachedXray;

    /**
     * Zero means not yet computed; a content hash that is itself zero is recomputed on each call.
     */
    private int hashCache;

    public XrayInterpolator(final float[] lowXray,
                            final float[] identity,
                            final float[] highXray) {
        // Only the high table is required; low and identity may be null, but whichever are present
        // must have length 14739.
        Util.checkNotNull(highXray);
        Util.checkXraySizes(lowXray, identity, highXray);

        this.lowXray = lowXray;
        this.identity = identity;
        this.highXray = highXray;
        cachedValue = Float.NaN;
    }

    /**
     * get a FloatBuffer representation of the low Xray buffer.
     * @return FloatBuffer of lowXray or null
     */
    public final FloatBuffer getLowXrayNativeBuffer() {
        FloatBuffer buffer;
        if (lowXray == null) {
            buffer = null;
        } else {
            // Built on first request and reused; put copies the array at that moment, so later
            // changes to the array are not seen.
            if (lowXrayNativeBuffer == null) {
                lowXrayNativeBuffer = toNativeBuffer(lowXray);
            }
            buffer = lowXrayNativeBuffer;
        }
        return buffer;
    }


    /**
     * get a FloatBuffer representation of the identity Xray buffer.
     * @return FloatBuffer of identity Xray or null
     */
    public final FloatBuffer getIdentityNativeBuffer() {
        FloatBuffer buffer;
        if (identity == null) {
            buffer = null;
        } else {
            if (identityNativeBuffer == null) {
                identityNativeBuffer = toNativeBuffer(identity);
            }
            buffer = identityNativeBuffer;
        }
        return buffer;
    }


    /**
     * get a FloatBuffer representation of the high Xray buffer.
     * @return FloatBuffer of highXray or null
     */
    public final FloatBuffer getHighXrayNativeBuffer() {
        FloatBuffer buffer;
        if (highXray == null) {
            buffer = null;
        } else {
            if (highXrayNativeBuffer == null) {
                highXrayNativeBuffer = toNativeBuffer(highXray);
            }
            buffer = highXrayNativeBuffer;
        }
        return buffer;
    }


    /**
     * Interpolate between the given Xrays at the provided value. The returned
     * Xray has a length of 14739
     * @param value point to pull Xray from. Must be within [-1,1], otherwise
     *              throws AssertionError
     * @return float[] of result (length 14739).
     */
    public final float[] getXrayForValue(float value) {
        // Any value outside [-1, 1] fails here, before the cache is consulted.
        Util.checkRange(value, -1);

        float[] result;

        if (cachedValue == value) {
            result = cachedXray;
        } else {
            // Without identity the blend runs from low to high, low must be present and value must
            // be in [0, 1]: 0.25 gives 0.75 of low plus 0.25 of high.
            if (identity == null) {
                Util.checkNotNull(lowXray);
                Util.checkRange(value, 0);
                result = interpolate(lowXray, highXray, value);
            } else {
                if (value == 0.0f) {
                    result = identity;
                } else if (lowXray == null) {
                    Util.checkRange(value, 0);
                    result = interpolate(identity, highXray, value);
                } else if (value < 0.0f) {
                    // interpolate uses the absolute value, so -0.5 gives half identity plus half
                    // low.
                    result = interpolate(identity, lowXray, value);
                } else {
                    result = interpolate(identity, highXray, value);
                }
            }

            cachedXray = result;
            cachedValue = value;
        }

        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        XrayInterpolator that = (XrayInterpolator) obj;

        return Arrays.equals(lowXray, that.lowXray) &&
               Arrays.equals(identity, that.identity) &&
               Arrays.equals(highXray, that.highXray);
    }

    @Override
    public final int hashCode() {
        int hash = hashCache;
        if (hash == 0) {
            hash = 31 * (31 * Arrays.hashCode(lowXray) +
                         Arrays.hashCode(identity)) +
                    Arrays.hashCode(highXray);
            hashCache = hash;
        }
        return hash;
    }

    /**
     * t may be negative; its magnitude is the weight of end and 1 minus it the weight of start.
     * Both arrays must hold at least 14739 entries.
     */
    private static float[] interpolate(float[] start, float[] end, float t) {
        float absT = Math.abs(t);

        float startAlpha = 1 - absT;
        float endAlpha = absT;

        float[] result = new float[14739];
        for (int i = 0; i < 14739; i++) {
            result[i] = (startAlpha * start[i]) + (endAlpha * end[i]);
        }
        return result;
    }

    private static FloatBuffer toNativeBuffer(float[] array) {
        // 58956 bytes is 14739 floats of 4 bytes each, laid out in the platform's native byte
        // order.
        FloatBuffer nativeBuffer =
                ByteBuffer.allocateDirect(58956)
                          .order(ByteOrder.nativeOrder())
                          .asFloatBuffer();
        // put advances the position to the end; rewind moves it back to zero so readers start at
        // the first float.
        nativeBuffer.put(array);
        ((Buffer) nativeBuffer).rewind();
        return nativeBuffer;
    }
}
