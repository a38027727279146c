package com.galledor.cam.utility;

import android.graphics.Bitmap;
import android.util.LruCache;

final class BitmapLruCache extends LruCache<String, Bitmap> {

    /**
     * maxSize is in KB: a 1000×1000 ARGB_8888 bitmap counts 3906; one under 1 KB counts 0.
     */
    BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected final int sizeOf(String key, Bitmap value) {
        // The cache size will be measured in kilobytes rather than
        // number of items.
        return value.getByteCount() / 1024;
    }
}
