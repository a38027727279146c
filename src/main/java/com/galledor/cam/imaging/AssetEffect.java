/*
 * Builds effects whose definitions and x-ray data ship inside the app's assets, and keeps them in
 * one static map keyed by definition key. loadAllEffects fills that map with the built-in default
 * definitions plus every entry of the encrypted "effects.defs" JSON asset. loadEffect adds a
 * single effect decoded from its own "xrays/<name>.xray" asset. getXrays serves the two x-rays
 * (dimensions 1 and 13) from the shared float cache in Effect; on a miss it decodes the effect's
 * asset file and fills that cache. getIcon decodes a tool's PNG from assets and keeps it only
 * weakly.
 */
package com.galledor.cam.imaging;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galledor.logging.C;
import com.galledor.cam.billing.Crypto;
import com.galledor.cam.effects.EffectDefinition;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

class AssetEffect extends Effect {
    private static final String TAG = AssetEffect.class.getSimpleName();
    /**
     * Shared by every AssetEffect and returned directly by loadAllEffects, so callers see later
     * additions; as a concurrent map it can be read without taking the locks below.
     */
    private static final Map<String, Effect> effectCache = new ConcurrentHashMap<>();
    /**
     * Becomes true only after effects.defs was decrypted and parsed; until then every
     * loadAllEffects call repeats the whole load.
     */
    private static final AtomicBoolean loaded = new AtomicBoolean(false);

    private WeakReference<Bitmap> iconReference;

    public AssetEffect(final EffectDefinition definition, final Context context, final String salt) {
        super(definition, salt, context);
    }

    /**
     * Returns the cached effect for the name, or decodes the asset "xrays/<lower-cased name>.xray"
     * with the given salt; returns null when there is no context, no such asset, or the data
     * cannot be decoded.
     */
    public static Effect loadEffect(final Context context, final String salt, final String effectName) {
        synchronized (effectCache) {
            Effect effect = effectCache.get(effectName);
            if (effect == null && context != null) {
                InputStream inputStream = null;
                final AssetManager assetManager = context.getAssets();
                try {
                    // The asset name is lower-cased, so "Mono" and "mono" read the same file,
                    // while the cache lookup above uses the name exactly as given.
                    inputStream = assetManager.open("xrays/" + effectName.toLowerCase() + ".xray",
                            AssetManager.ACCESS_STREAMING);
                    final byte[] fileData = IOUtils.toByteArray(inputStream);
                    if (fileData != null) {
                        final EffectPayload payLoad = new EffectPayload(fileData, Crypto.NONCE, salt);
                        effect = new AssetEffect(payLoad.definition, context, salt);
                        // Stored under the key read from the file, so a later call finds this
                        // entry only when that key equals effectName; otherwise the asset is
                        // decoded again.
                        effectCache.put(payLoad.definition.key, effect);
                    }
                } catch (final FileNotFoundException e) {
                    C.i(TAG, "Xray file not found: " + effectName);
                } catch (final Throwable e) {
                    // Every other failure, including a JSONException from EffectPayload, is caught
                    // here, so the method returns null instead of throwing.
                    C.exe(TAG, "Cannot read the xray: " + effectName, e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (final IOException e) {
                            C.exe(TAG, "Cannot read the xray: " + effectName, e);
                        }
                    }
                }
            }
            return effect;
        }
    }

    /**
     * Once loaded is true, later calls return the same map without touching assets. This locks a
     * different monitor from loadEffect, so both can add entries at the same time; the concurrent
     * map keeps each put consistent.
     */
    static Map<String, Effect> loadAllEffects(final Context context, final String salt) {
        synchronized (loaded) {
            if (loaded.get()) {
                return effectCache;
            }
            // Defaults go in first, so an effects.defs entry with the same key replaces the
            // default object.
            for (EffectDefinition effectDefinition : Effects.DEFAULT_DEFINITIONS) {
                final Effect effect = new AssetEffect(effectDefinition, context, salt);
                effectCache.put(effectDefinition.key, effect);
            }

            if (context != null) {
                final AssetManager assetManager = context.getAssets();
                InputStream inputStream = null;
                try {
                    inputStream = assetManager.open("effects.defs");
                    // The whole asset is decrypted before parsing; the text must be a JSON object
                    // whose values are effect objects, one per key.
                    final byte[] result = Crypto.decrypt(null, IOUtils.toByteArray(inputStream), Crypto.KEY,
                            Crypto.KEY);
                    final JSONObject jsonObject = new JSONObject(new String(result));
                    final Iterator<String> iterator = jsonObject.keys();
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            final String key = iterator.next();
                            final JSONObject effectObject = jsonObject.getJSONObject(key);
                            if (effectObject != null) {
                                // Only payLoad.definition is used here; x-ray data for these
                                // effects is read later by getXrays from the effect's own asset
                                // file.
                                final EffectPayload payLoad = new EffectPayload(Crypto.NONCE, effectObject);
                                final Effect effect = new AssetEffect(payLoad.definition, context, salt);
                                effectCache.put(payLoad.definition.key, effect);
                            }
                        }
                        // Reached only after every entry was read. A failure above skips it, and a
                        // null context leaves loaded false as well, so a later call with a valid
                        // context tries again.
                        loaded.set(true);
                    }
                } catch (final Exception e) {
                    C.exe(TAG, "Cannot read the xray.", e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (final IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return effectCache;
        }
    }

    @Override
    public Bitmap getIcon() {
        Bitmap result = null;
        // Only effects of type "tool" have an icon; every other type returns null.
        if (definition.type.equals("tool")) {
            final Context context = contextWeakReference.get();
            if (context != null) {
                // The weak reference lets the bitmap be reclaimed under memory pressure; once it
                // has been cleared, the PNG is decoded again.
                if (iconReference != null) {
                    result = iconReference.get();
                }
                if (result == null) {
                    InputStream inputStream = null;
                    try {
                        inputStream = context.getApplicationContext()
                                .getAssets()
                                .open(definition.key + ".png");
                        result = BitmapFactory.decodeStream(inputStream);
                        // If decoding yields null, a reference to null is stored and the next call
                        // tries the asset again.
                        iconReference = new WeakReference<Bitmap>(result);
                    } catch (final IOException e) {
                        C.exe(TAG, "Cannot find the icon file for the tool: " + definition.key, e);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (final IOException e) {
                                C.exe(TAG,
                                        "Cannot find the icon file for the tool: " + definition.key, e);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public synchronized Xray[] getXrays() {
        // Slot 0 holds the dimension-1 x-ray and slot 1 the dimension-13 one; either may stay
        // null.
        final Xray[] result = new Xray[2];
        float[] xrayData = cache.get(getXrayName(1));
        if (xrayData != null) {
            result[0] = new Xray(getXrayName(1), xrayData);
        }

        // Only a miss on the dimension-13 entry triggers the asset read; when it is cached, slot 0
        // comes from the cache alone and may be null.
        xrayData = cache.get(getXrayName(13));
        if (xrayData != null) {
            result[1] = new Xray(getXrayName(13), xrayData);
        } else {
            final Context context = contextWeakReference.get();
            if (context != null) {
                final String name = definition.key;
                final AssetManager assetManager = context.getAssets();
                InputStream inputStream = null;
                try {
                    inputStream = assetManager.open("xrays/" + name.toLowerCase() + ".xray",
                            AssetManager.ACCESS_STREAMING);
                    final byte[] fileData = IOUtils.toByteArray(inputStream);
                    if (fileData != null) {
                        // Decoded with this effect's deviceId as salt and the shared nonce.
                        final EffectPayload payLoad = new EffectPayload(fileData, Crypto.NONCE, deviceId);
                        // The first list element becomes dimension 1 and the second dimension 13.
                        // With a single element, the second lookup throws and is caught below, so
                        // slot 1 stays null.
                        if (payLoad.xrays != null && !payLoad.xrays.isEmpty()) {
                            result[0] = loadXray(1, payLoad.xrays.get(0).getBytes());
                            result[1] = loadXray(13, payLoad.xrays.get(1).getBytes());
                        }
                    }
                } catch (final FileNotFoundException e) {
                    C.i(TAG, "Cannot read the xray: " + name);
                } catch (final Exception e) {
                    C.exe(TAG, "Cannot read the xray: " + name, e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (final IOException e) {
                            C.exe(TAG, "Cannot read the xray: " + name, e);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Decodes one compressed x-ray and puts its data into the shared Effect cache under the
     * dimension's name, so the next getXrays call is served from memory; input shorter than 10
     * bytes yields null and caches nothing.
     */
    private Xray loadXray(final int dimension, final byte[] compressed) throws IOException {
        if (compressed != null && compressed.length >= 10) {
            final String name = getXrayName(dimension);
            final Xray xray = new Xray(name, new ByteArrayInputStream(compressed));
            Effect.cache.put(name, xray.data);
            return xray;
        }
        return null;
    }
}
