/*
 * Effects whose x-ray data lives in files managed by an XrayRepository, with icons read from an
 * "icons" directory beside the repository root. loadXrays decodes two compressed strings into the
 * shared Effect float cache and persists them. getXrays first defers to an asset-backed effect
 * with the same key, and otherwise reads each dimension from the cache or the repository.
 */
package com.galledor.cam.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galledor.logging.C;
import com.galledor.cam.effects.EffectDefinition;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

class FileEffect extends Effect {
    private static final String TAG = FileEffect.class.getSimpleName();
    /**
     * Created by the first constructor and shared by every FileEffect, so the root and salt of
     * later constructions are not used for it.
     */
    static XrayRepository repository;
    private final File iconsDirectory;
    private WeakReference<Bitmap> iconReference;

    public FileEffect(final File root, final EffectDefinition definition, final String salt, final Context context) {
        super(definition, salt, context);
        synchronized (FileEffect.class) {
            if (repository == null) {
                repository = new XrayRepository(root, salt);
            }
        }
        // Derived from the shared repository's root, so all instances use the same icons
        // directory.
        iconsDirectory = new File(repository.root.getParentFile(), "icons");
    }

    public final void loadXrays(final List<String> xrays) throws IOException {
        // Anything other than exactly two strings is ignored; the first string is dimension 1 and
        // the second dimension 13.
        if (xrays != null && xrays.size() == 2) {
            cacheXray(1, xrays.get(0).getBytes("UTF-8"));
            cacheXray(13, xrays.get(1).getBytes("UTF-8"));
        }
    }

    private void cacheXray(final int dimension, final byte[] compressed) throws IOException {
        // Arrays of one byte or fewer are skipped without caching or saving.
        if (compressed != null && compressed.length > 1) {
            final String name = getXrayName(dimension);
            final Xray xray = new Xray(name, new ByteArrayInputStream(compressed));
            Effect.cache.put(name, xray.data);
            repository.saveXray(name, xray, definition);
        }
    }

    @Override
    public Xray[] getXrays() {
        // Triggers the full asset load on first use; an asset effect with the same key takes
        // precedence over the files.
        final Map<String, Effect> effectMap = AssetEffect.loadAllEffects(contextWeakReference.get(), deviceId);
        if (effectMap != null) {
            final Effect effect = effectMap.get(definition.key);
            if (effect != null) {
                return effect.getXrays();
            }
        }
        // Either element may be null when the data is neither cached nor readable.
        return new Xray[] { readXray(1), readXray(13) };
    }

    private synchronized Xray readXray(final int dimension) {
        final String name = getXrayName(dimension);
        float[] xrayData = cache.get(name);
        Xray xray = null;
        try {
            if (xrayData != null) {
                xray = new Xray(name, xrayData);
            } else {
                xray = repository.getXray(name, definition);
            }
        } catch (final Exception e) {
            // Any failure, including one from the repository, yields null rather than an
            // exception.
            C.exe(TAG, "can not read the xray file:" + name, e);
        }
        return xray;
    }

    @Override
    public Bitmap getIcon() {
        Bitmap result = null;
        if (definition.type.equals("tool")) {
            if (iconReference != null) {
                result = iconReference.get();
            }
            if (result == null) {
                try {
                    final File file = new File(iconsDirectory, definition.key + ".png");
                    // decodeFile returns null for a missing file, and that null is kept in the
                    // weak reference, so the next call tries the file again.
                    result = BitmapFactory.decodeFile(file.getCanonicalPath());
                    iconReference = new WeakReference<Bitmap>(result);
                } catch (final IOException e) {
                    C.exe(TAG, "Can not find the Mask file for the tool: " + definition.key, e);
                }
            }
        }
        return result;
    }

}
