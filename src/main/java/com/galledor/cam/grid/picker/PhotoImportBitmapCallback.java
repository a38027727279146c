/*
 * Handles a finished background thumbnail load for a photo import cell. A non-null bitmap is
 * cached under its URI on the calling thread, then posted to the UI thread through
 * PhotoImportImageRunnable, which shows it only if the holder still displays the requested
 * position.
 */
package com.galledor.cam.grid.picker;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

import com.galledor.logging.C;
import com.galledor.cam.executor.Callback;
import com.galledor.cam.utility.ThreadUtil;

import java.lang.ref.WeakReference;

/**
 * On completed, adds completed bitmap to cache
 */
final class PhotoImportBitmapCallback implements Callback {
    final PhotoImportViewHolder holder;
    /**
     * Position at request time; PhotoImportImageRunnable compares it with the holder's current
     * position to ignore results for holders that have since been recycled.
     */
    int position;

    /**
     * Held weakly so a pending load does not keep the cache alive; if the cache has been
     * collected, the bitmap is neither cached nor shown.
     */
    private WeakReference<LruCache<Uri, Bitmap>> cacheRef;
    private Uri uri;

    public PhotoImportBitmapCallback(PhotoImportViewHolder holder, LruCache bitCache,
                              Uri uri, int position) {
        this.holder = holder;
        this.position = position;
        this.uri = uri;
        this.cacheRef = new WeakReference<LruCache<Uri, Bitmap>>(bitCache);
    }

    @Override
    public void updateProgress(float percentComplete) {
    }

    @Override
    public void onCompleted(Object result) {
        final Bitmap bitmap = (Bitmap) result;

        if (bitmap != null) {
            LruCache<Uri, Bitmap> cache = cacheRef.get();
            if (cache != null) {
                C.i(PhotoImportViewHolder.logTag, "Attempting to" +
                        " put media bitmap into cache with uri: " + uri + " and mediaBitmap: " + bitmap);
                cache.put(uri, bitmap);
                C.i(PhotoImportViewHolder.logTag, "Entering runnable to set image bitmap");
                ThreadUtil.UI_HANDLER.post(new PhotoImportImageRunnable(this, bitmap));
            }
        }
    }

    @Override
    public void onError(Exception ex) {
        C.exe(PhotoImportViewHolder.logTag, "Exception getting bitmap: " +
                ex.getMessage(), ex);
    }
}
