/*
 * LruCache whose entry size is the bitmap's byte count in whole kilobytes, so maxSize is a
 * kilobyte budget.
 */
package com.galledor.cam.grid.picker;

import android.graphics.Bitmap;
import android.util.LruCache;

final class BitmapSizeLruCache extends LruCache {
    final PhotoImportAdapter adapter;

    BitmapSizeLruCache(PhotoImportAdapter adapter, int maxSize) {
        super(maxSize);
        this.adapter = adapter;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;
        // Integer division truncates, so 5000 bytes count as 4.
        return bitmap.getByteCount() / 1024;
    }
}
