/*
 * Handler that delivers a loaded bitmap to a grid item. Each message's obj is taken as the Bitmap
 * and passed to the item's updateBitmap, together with the view, id and size captured at
 * construction.
 */
package com.galledor.cam.gallery;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.galledor.cam.library.CachedSize;
import com.galledor.cam.utility.MarkableImageView;

final class MarkImageBitmapHandler extends Handler {
    final MarkImageItem item;
    final MarkableImageView view;
    final String imageId;
    final CachedSize size;

    /**
     * The implicit no-argument Handler constructor binds this handler to the looper of the thread
     * that creates it, so handleMessage runs on that thread.
     */
    MarkImageBitmapHandler(MarkImageItem item, MarkableImageView view, String imageId, CachedSize size) {
        this.item = item;
        this.view = view;
        this.imageId = imageId;
        this.size = size;
    }

    @Override
    public final void handleMessage(Message msg) {
        // An obj that is not a Bitmap throws ClassCastException here; a null obj is passed on as
        // null.
        Bitmap cachedBitmap = (Bitmap) msg.obj;
        item.updateBitmap(cachedBitmap, view, imageId, size);
    }
}
