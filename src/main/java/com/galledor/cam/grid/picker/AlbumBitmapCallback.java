/*
 * Receives the result of a background album-thumbnail load and hands each non-null bitmap to the
 * UI thread as an AlbumBitmapCacheTask, which caches it and refreshes the cell. The URI, adapter
 * and position fixed at construction tell that task where the bitmap belongs.
 */
package com.galledor.cam.grid.picker;

import android.graphics.Bitmap;
import android.net.Uri;

import com.galledor.logging.C;
import com.galledor.cam.executor.Callback;
import com.galledor.cam.utility.ThreadUtil;

/**
 * On completed, adds completed bitmap to cache
 */
final class AlbumBitmapCallback implements Callback {

    final Uri uri;
    final AlbumAdapter albumAdapter;
    final int position;

    AlbumBitmapCallback(AlbumAdapter albumAdapter, Uri uri, int position) {
        this.albumAdapter = albumAdapter;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public void updateProgress(float percentComplete) {
    }

    @Override
    public void onCompleted(Object result) {
        // The cast is unchecked; a null result is dropped, so nothing is cached and the cell is
        // not refreshed.
        final Bitmap bitmap = (Bitmap) result;

        if (bitmap != null) {
            // The bitmap is put into the cache on the UI thread
            C.i(AlbumAdapter.TAG,
                    "Attempting to load media bitmap on complete for mediabitmap " + bitmap);
            ThreadUtil.UI_HANDLER.post(new AlbumBitmapCacheTask(this, bitmap));
        }
    }

    /**
     * On error no cache entry is made and the cell is not refreshed.
     */
    @Override
    public void onError(Exception ex) {
        C.exe(AlbumAdapter.TAG, "Exception getting bitmap: " +
                ex.getMessage(), ex);
    }
}
