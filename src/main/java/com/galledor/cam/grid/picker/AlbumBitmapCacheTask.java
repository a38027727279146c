/*
 * Runnable posted by AlbumBitmapCallback to the UI handler; it caches a finished album bitmap and
 * refreshes the matching adapter row.
 */
package com.galledor.cam.grid.picker;

import android.graphics.Bitmap;

import com.galledor.logging.C;

final class AlbumBitmapCacheTask implements Runnable {
    final AlbumBitmapCallback callback;
    final Bitmap bitmap;

    AlbumBitmapCacheTask(AlbumBitmapCallback parent, Bitmap bitmap) {
        this.callback = parent;
        this.bitmap = bitmap;
    }
    @Override public void run() {
        C.i(AlbumAdapter.TAG, "Putting media bitmap in cache with uri: " +
                callback.uri + " and mediaBitMap: " + bitmap);
        callback.albumAdapter.bitmapCache.put(callback.uri, bitmap);
        // The cache put comes first, so when this position is rebound the bitmap is already in the
        // cache.
        callback.albumAdapter.notifyItemChanged(callback.position);
    }
}
