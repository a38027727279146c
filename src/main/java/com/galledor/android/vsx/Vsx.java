package com.galledor.android.vsx;

import android.content.Context;
import android.util.Pair;

import com.galledor.logging.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

/**
 * Singleton class that handles xray retrieval. Looks in the memory cache first. Otherwise the min and max xrays
 * are taken from the cache, the assets or the enabled xray directory, and the requested xray is interpolated
 * between them and cached.
 */
@SuppressWarnings({"deprecation"})
public final class Vsx {
    /** The logging tag. */
    private static final String LOG_TAG = Vsx.class.getSimpleName();

    /** Used to synchronize reading enabled xrays from disk. */
    private static final Object INSTANCE_LOCK = new Object();

    /** Pattern matching a literal dot. */
    private static final Pattern DOT_PATTERN = Pattern.compile("\\.");

    /** Singleton instance of this class. */
    static volatile Vsx instance = null;

    /** The application context. */
    private final Context appContext;

    /** Secret keys to use to encrypt/decrypt files. */
    private final CryptoKeys keys;

    /**
     * Local directory where xrays saved via {@link #addXray} live.
     */
    private final File enabledXrayDir;

    /**
     * Xray cache object that stores parsed xrays in memory.
     */
    private final XrayCache cache;

    /**
     * The identity xray, loaded when the provider is created.
     */
    private final float[] identityXray;

    /**
     * Builds the xray provider and loads the identity xray.
     */
    private Vsx(final Context appContext, final CryptoKeys keys) {
        // The cache is created before the identity load. If that load throws, the constructor
        // fails and no instance is published.
        this.cache = new XrayCache();

        // Only the application context is kept, so the singleton holds no Activity.
        this.appContext = appContext.getApplicationContext();
        this.keys= keys;
        this.enabledXrayDir = new File(appContext.getFilesDir(), "enabled_xrays");

        // Mkdirs for enabled xray dir so that we don't have to check for existence every time we save a file.
        if (!enabledXrayDir.exists()) {
            // The result of mkdir is only logged, not checked.
            C.i(LOG_TAG, "Created enabledXray directory: " + enabledXrayDir.mkdir());
        }

        try {
            // The identity xray is loaded once, eagerly. An IOException becomes an unchecked
            // RuntimeException, so the first getXrayProvider call throws when the identity asset
            // cannot be read.
            identityXray = XrayUtils.loadIdentityXray(appContext, keys);
        } catch (IOException e) {
            throw new RuntimeException("Exception while initializing identity xray.", e);
        }
    }

    /** Retrieves the singleton xray provider, creating it on first use. */
    public static Vsx getXrayProvider(final Context appContext, final CryptoKeys keys) {
        // Double-checked locking. The volatile read skips the lock once an instance exists, and
        // the second read under the lock stops two threads from both constructing one.
        Vsx i = instance;
        if (i == null) {
            synchronized (Vsx.class) {
                i = instance;
                if (i == null) {
                    // Arguments are checked and used only on first creation. Later calls ignore
                    // them, including different keys.
                    XrayUtils.requireNonNull(appContext, keys);
                    i = new Vsx(appContext, keys);
                    instance = i;
                }
            }
        }
        return i;
    }

    /**
     * Returns the requested xray from the memory cache, or builds it by interpolating between the min and the max
     * xray. The min and max xrays are taken from the cache, else read from the assets, else from the enabled xray
     * directory.
     *
     * @param xrayRequest containing baseNameFormat for request.
     * @return the xray.
     */
    public final float[] getXray(final EffectRequest xrayRequest) throws XrayException {
        XrayUtils.requireNonNull(xrayRequest);
        VsxDebug.debug("getXray(): " + xrayRequest);
        C.i(LOG_TAG, "Fetching xray: " + xrayRequest.xrayRequestKey);
        float[] xray = cache.get(xrayRequest.xrayRequestKey);
        if (xray != null) {
            C.i(LOG_TAG, "Xray found in cache: " + xrayRequest.xrayRequestKey);
        } else {

            final XrayPair minMaxXrays = new XrayPair();
            try {
                try {

                    // "identity" keys resolve to the field loaded at construction, never to the
                    // cache or the assets.
                    minMaxXrays.min = "identity".equals(xrayRequest.minXrayKey) ? identityXray
                            : cache.get(xrayRequest.minXrayKey);

                    minMaxXrays.max = "identity".equals(xrayRequest.maxXrayKey) ? identityXray
                            : cache.get(xrayRequest.maxXrayKey);

                    // Read both xrays if they are not both in the cache already from either (1) a prior
                    // download or (2) a prior read of assets.
                    if (minMaxXrays.min == null || minMaxXrays.max == null) {

                        // The asset is read whenever either end is missing. Index 0 is parsed only
                        // for two-xray effects.
                        final Pair<byte[], byte[]> minMaxRawXray = XrayUtils.readXrayPair(appContext,
                                keys,
                                xrayRequest,
                                xrayRequest.hasTwoXrays);

                        // This is the name of the xray we expect for MIN.
                        final String baseKey = xrayRequest.baseEffectKey + "." + 1;

                        // A null min here can only be the level-1 xray, since every identity min
                        // is already filled.
                        if (minMaxXrays.min == null) {
                            minMaxXrays.min = cacheXray(baseKey, XrayUtils.parseXrayText(minMaxRawXray.first));
                            C.i(LOG_TAG, "Read and cached: " + baseKey);
                        }

                        if (minMaxXrays.max == null) {
                            final String maxKey = xrayRequest.baseEffectKey + "." + 13;
                            // The max xray is either the level-13 or the level-1 xray.
                            if (xrayRequest.maxXrayKey.equals(maxKey)) {
                                // The xray is cached under ".13", so later requests at other
                                // intensities skip the asset read.
                                minMaxXrays.max = cacheXray(maxKey, XrayUtils.parseXrayText(minMaxRawXray.second));
                                C.i(LOG_TAG, "Read and cached: " + maxKey);
                            } else {
                                // Otherwise the max is the level-1 xray.
                                minMaxXrays.max = cacheXray(baseKey, XrayUtils.parseXrayText(minMaxRawXray.first));
                                C.i(LOG_TAG, "Read and cached: " + baseKey);
                            }
                        }
                    }
                } catch (MissingXrayException mxe) {
                    // The asset branch is abandoned here. Ends found in the cache are kept; each
                    // end still null is loaded from the enabled directory by its own key, and a
                    // missing file throws XrayException.
                    C.i(LOG_TAG, "Xray not found in assets directory. Looking for it in the downloaded directory.");
                    if (minMaxXrays.min == null) {
                        // loadXray caches the result, so a downloaded xray is served from memory
                        // until it is evicted.
                        minMaxXrays.min = loadXray(xrayRequest.minXrayKey);
                        C.i(LOG_TAG, "Xray: " + xrayRequest.minXrayKey + " found in downloaded directory.");
                    }
                    if (minMaxXrays.max == null) {
                        minMaxXrays.max = loadXray(xrayRequest.maxXrayKey);
                        C.i(LOG_TAG, "Xray: " + xrayRequest.maxXrayKey + " found in downloaded directory.");
                    }
                }

                C.i(LOG_TAG, "Fetched xrays successfully.");
            } catch (IOException e) {
                // IOException from assets or disk is wrapped here. XrayException from loadXray
                // passes through unchanged.
                throw new XrayException("Exception when getting Xrays", e);
            }


            // The key is checked again because another thread may have cached it in the meantime.
            xray = cache.get(xrayRequest.xrayRequestKey);
            if (xray == null) {
                // A scaleFactor of 0 returns a copy of min and 1 returns a copy of max.
                xray = interpolate(minMaxXrays.min, minMaxXrays.max, xrayRequest.scaleFactor);
            }
            // Putting again also marks the entry as most recently used.
            xray = cacheXray(xrayRequest.xrayRequestKey, xray);
        }

        return xray;
    }

    /**
     * Linear interpolates between {@code min} and {@code max} by computing: (1 - s) * min + s * max. The
     * number of items in {@code min} must equal that of {@code max}.
     */
    public static float[] interpolate(final float[] min, final float[] max, final float scaleFactor) {
        // The output length follows min. A shorter max throws ArrayIndexOutOfBoundsException;
        // entries of a longer max past min.length are ignored.
        final float[] interpolation = new float[min.length];
        // With scaleFactor 0.25, min is weighted 0.75 and max 0.25: 0.75 * 0.2 + 0.25 * 0.6 = 0.3.
        final float maxMultiplier = 1 - scaleFactor;
        for (int i = 0; i < min.length; i++) {
            interpolation[i] = maxMultiplier * min[i] + scaleFactor * max[i];
        }
        return interpolation;
    }

    /**
     * Encrypts and saves the given raw xrays in {@link #enabledXrayDir}: {@code rawXrays[0]} as the level-13 xray
     * and, if {@code hasTwoXrays}, {@code rawXrays[1]} as the level-1 xray.
     */
    public final void addXray(final String effectKey, final boolean hasTwoXrays, final String... rawXrays) throws XrayException {
        // An empty rawXrays throws ArrayIndexOutOfBoundsException. rawXrays[1] is only checked
        // when hasTwoXrays is set.
        if (XrayUtils.hasNull(effectKey, rawXrays[0]) || (hasTwoXrays && XrayUtils.hasNull(rawXrays[1]))) {
            throw new IllegalArgumentException();
        }

        final String minKey = effectKey + ".1";
        final String maxKey = effectKey + ".13";

        try {
            if (hasTwoXrays) {
                // Level 1 is written first; if it fails, level 13 is not written. The names "A4.1"
                // and "A4.13" are the keys getXray falls back to.
                XrayUtils.saveEncryptedFile(rawXrays[1].getBytes(), getEnabledXrayFile(minKey), keys);
            }

            // An existing file is kept, so adding the same key again does not replace its content.
            XrayUtils.saveEncryptedFile(rawXrays[0].getBytes(), getEnabledXrayFile(maxKey), keys);
        } catch (IOException e) {
            throw new XrayException("Exception while saving new xray.", e);
        }
    }

    /**
     * Loads the xray with the given {@code xrayName} from disk, caches and returns it.
     */
    private float[] loadXray(final String xrayName) throws XrayException, IOException {
        return cacheXray(xrayName, readEnabledXrayFromDisk(xrayName));
    }

    /**
     * Reads the enabled xray from disk according to the given {@code xrayName}.
     * If no xray is found for the given {@code xrayName}, an XrayException is thrown.
     */
    private float[] readEnabledXrayFromDisk(final String xrayName) throws XrayException, IOException {
        // The static lock serializes disk reads across all callers.
        synchronized (INSTANCE_LOCK) {
            VsxDebug.debug("getEnabledXrayFromDisk(): " + xrayName);
            // A missing file throws XrayException, not MissingXrayException, so getXray has no
            // further fallback.
            if (!getEnabledXrayFile(xrayName).exists()) {
                throw new XrayException("Xray not found");
            } else {
                InputStream fis = null;
                try {
                    fis = new FileInputStream(getEnabledXrayFile(xrayName));
                    return XrayUtils.parseXrayText(
                            XrayUtils.decryptStream(fis,
                                    keys.secret,
                                    keys.deviceSpecificNonce));
                } catch (final Exception e) {
                    // Any failure, including decryption and parse errors, becomes XrayException
                    // with its cause.
                    throw new XrayException("Error reading and decrypting xray.", e);
                } finally {
                    if (fis != null) {
                        fis.close();
                    }
                }
            }
        }
    }

    /**
     * Returns the enabled xray file for the given file name
     */
    File getEnabledXrayFile(final String xrayName) {
        // The xray name is the file name as is, for example "A4.13".
        return new File(enabledXrayDir, xrayName);
    }

    /**
     * Caches the xray at {@code xray} and returns xray back to the caller.
     */
    private float[] cacheXray(final String name, final float[] xray) {
        // A null xray is returned without caching, since LruCache rejects null values.
        if (xray != null) {
            cache.put(name, xray);
        }
        return xray;
    }
}
