/*
 * Abstract base for an image effect that turns an intensity level into an xray float array,
 * caching arrays in one static LRU cache shared by every effect instance. getXray resolves a level
 * in this order: cached data, then the identity xray read from an encrypted, compressed asset,
 * then the two endpoint xrays supplied by the subclass, and otherwise a blend that
 * interpolateXrayData computes. Interpolation calls back into getXray for its endpoints, so the
 * named levels -1, 1 and 13 must be handled before the interpolation branch. The context is held
 * weakly, and once it is collected getXray returns null.
 */
package com.galledor.cam.imaging;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.galledor.android.vsx.Vsx;
import com.galledor.logging.C;
import com.galledor.cam.billing.Crypto;
import com.galledor.cam.effects.EffectDefinition;
import com.galledor.cam.utility.Compressor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.apache.commons.io.IOUtils;
import org.spongycastle.crypto.digests.MD5Digest;
import org.spongycastle.util.encoders.Hex;

/**
 * Immutable data structures for Effect
 */
public abstract class Effect implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final String LOG_TAG = Effect.class.getSimpleName();
    // The size of the memory cache for xrays.
    final static int CACHE_SIZE = (int) Runtime.getRuntime().maxMemory() / (3684 * 8);
    public static final String TYPE_FILTER = "filter";
    public static final String TYPE_TOOL = "tool";

    public static final String IDENTITY_NONCE = "2217c3012c661686de96643e6a099f58";
    /**
     * LruCache counts entries here, with at least 10, and keys come from getXrayName, so effects
     * with the same key share entries.
     */
    protected static final LruCache<String, float[]> cache = new LruCache<>(Math.max(CACHE_SIZE, 10));

    protected final WeakReference<Context> contextWeakReference;
    private final String type;
    protected final EffectDefinition definition;
    final String deviceId;
    private final boolean xray;

    Effect(EffectDefinition def, String deviceId, Context context) {
        this.definition = def;
        this.type = def.type;
        // Filters always carry xrays, while a tool carries them only when its weight is above
        // zero.
        this.xray = !TYPE_TOOL.equalsIgnoreCase(def.type) || def.weight > 0;
        this.deviceId = deviceId;
        this.contextWeakReference = new WeakReference<>(context);
    }

    public final String getName() {
        return definition.key.toLowerCase();
    }

    public final boolean isXray() {
        return xray;
    }

    public final boolean isTool() {
        return TYPE_TOOL.equalsIgnoreCase(definition.type);
    }

    public String getType() {
        return type;
    }

    public EffectDefinition getDefinition() {
        return definition;
    }

    /**
     * Level -1 maps to the shared key "identity", and any other level keeps the key's case, giving
     * names such as "contrast.5".
     */
    public String getXrayName(final int intensity) {
        if (intensity == -1) {
            return "identity";
        } else {
            return definition.key + "." + intensity;
        }
    }

    /**
     * Generate the nonce for the device with the effect
     *
     * @return an hex string
     */
    public String getDeviceNonce() {
        // Hashes the deviceId bytes followed by the definition nonce bytes, both in the platform
        // charset, and returns 32 hex characters.
        final MD5Digest md5Digest = new MD5Digest();
        byte[] result = new byte[md5Digest.getDigestSize()];
        md5Digest.update(deviceId.getBytes(), 0, deviceId.getBytes().length);
        md5Digest.update(definition.nonce.getBytes(), 0, definition.nonce.getBytes().length);
        md5Digest.doFinal(result, 0);
        return new String(Hex.encode(result));
    }

    public Xray getXray(final int intensity) {
        final Context ctx = contextWeakReference.get();
        if (isXray() && ctx != null) {
            String xrayName = getXrayName(intensity);
            // Look up in the memory cache
            final float[] data = cache.get(xrayName);
            if (data != null) {
                return new Xray(xrayName, data);
            } else {
                // On a cache miss, -1, 1 and 13 are loaded directly, and every other level is
                // derived from them.
                switch (intensity) {
                    case -1:
                        return getIdentityXray();
                    case 1: {
                        // Fall back to the identity when the first xray has no data
                        final Xray xray = getXrays()[0];
                        if (xray == null || xray.data == null || xray.data.length <= 0) {
                            return getIdentityXray();
                        } else {
                            return xray;
                        }
                    }
                    // Index 1 of getXrays is the level-13 endpoint and is returned without the
                    // identity fallback.
                    case 13:
                        return getXrays()[1];
                    default:
                        return interpolateXrayData(intensity);
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Computes the scale that compensates for straightening an image by the given angle.
     *
     * @param straightenDeg the straighten angle in degrees
     * @param width the width of the image
     * @param height the height of the image
     * @return the compensating scale
     */
    public static float getStraightenCompensateScale(
            final float straightenDeg, final int width, final int height) {
        // Worked example: for 400x300 at 0 degrees the divisor is 300, so the result is 400/400 =
        // 1; at 90 degrees the divisor is 400, so the result is 400/300 ≈ 1.33.
        float longLen = width > height ? width : height;
        float shortLen = width > height ? height : width;

        float theta = (float) Math.abs(Math.toRadians(straightenDeg));
        return longLen / ((longLen * shortLen) / (float) (longLen * Math.sin(theta) + shortLen * Math.cos(theta)));
    }

    protected Xray interpolateXrayData(final int intensity) {
        Xray start, end;
        float ratio;
        // When the initial intensity is 7, identity sits at the centre: levels 1–6 blend toward
        // level 1 and levels 8–13 blend toward level 13, so level 4 or 10 gives a ratio of 0.5.
        if (definition.initialIntensity == 7) {
            if (intensity == 7) {
                return getXray(-1);
            }
            start = getXray(-1);
            if (intensity < 7) {
                end = getXray(1);
            } else {
                end = getXray(13);
            }
            ratio = ((float) Math.abs(7 - intensity)) / 6f;
        } else {
            // Otherwise the levels run linearly from 1 to 13, so level 7 gives a ratio of 6/12 =
            // 0.5.
            start = getXray(1);
            end = getXray(13);
            ratio = ((float) (intensity - 1)) / 12f;
        }
        // A missing endpoint, from a collected context, a non-xray effect or a failed load, yields
        // null.
        if (start == null || end == null) {
            return null;
        }
        String nextName = getXrayName(intensity);
        final float data[] = Vsx.interpolate(start.data, end.data, ratio);
        // Only non-null results are cached, but an Xray is still returned when data is null.
        if (data != null) {
            cache.put(nextName, data);
        }
        return new Xray(nextName, data);
    }

    protected Xray getIdentityXray() {
        Xray identity;
        // Locking on the LruCache class object serializes identity lookups and loads across all
        // effect instances.
        synchronized (cache.getClass()) {
            final float[] data = cache.get("identity");
            if (data != null) {
                identity = new Xray("identity", data);
            } else {
                identity = null;
            }
            if (identity == null) {
                final Context ctx = contextWeakReference.get();
                if (ctx != null) {
                    InputStream assetInput = null;
                    // manually construct the xray of IDENTITY
                    try {
                        AssetManager assetManager = ctx.getAssets();
                        assetInput = assetManager.open("identity");
                        byte[] data1 = IOUtils.toByteArray(assetInput);
                        // The asset bytes are decrypted with the deviceId, Crypto.KEY and
                        // IDENTITY_NONCE, then decompressed before parsing; any failure is logged
                        // and leaves identity null.
                        byte[] data2 = Crypto.decrypt(deviceId, data1, Crypto.KEY, IDENTITY_NONCE);
                        byte[] decompressed = Compressor.decompress(data2);
                        identity = new Xray("identity", new ByteArrayInputStream(decompressed));
                    } catch (Exception e) {
                        C.exe(LOG_TAG, "Can not reading the xray:identity", e);
                        identity = null;
                    } finally {
                        // Closing happens in finally so the stream is released on failure too, and
                        // a close error is only logged.
                        try {
                            if (assetInput != null) {
                                assetInput.close();
                            }
                        } catch (IOException e) {
                            C.exe(LOG_TAG, "Can not reading the xray:identity", e);
                        }
                    }
                    // Caching under "identity" lets later calls to getXray(-1) hit the cache.
                    if (identity != null) {
                        cache.put("identity", identity.data);
                    }
                }
            }
        }
        return identity;
    }

    /**
     * getXray reads index 0 as level 1 and index 1 as level 13, so the array needs at least two
     * elements.
     */
    protected abstract Xray[] getXrays();

    public abstract Bitmap getIcon();
}
