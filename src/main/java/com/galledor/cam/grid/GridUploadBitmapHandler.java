/*
 * Puts the bitmap carried by a message into the preview ImageView, then scrolls the ScrollView
 * with the supplied runnable. If the ScrollView already has a height, the scroll is posted 200 ms
 * later; otherwise a GridUploadBitmapLayoutListener wrapping this handler is registered on the
 * view tree.
 */
package com.galledor.cam.grid;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ScrollView;

final class GridUploadBitmapHandler extends Handler {
    final GridUploadActivity activity;
    final ImageView imageView;
    final ScrollView scrollView;
    final Runnable scrollRunnable;
    GridUploadBitmapHandler(GridUploadActivity gridUploadActivity, ImageView imageView, ScrollView scrollView, Runnable runnable) {
        this.activity = gridUploadActivity;
        this.imageView=imageView;
        this.scrollView=scrollView;
        this.scrollRunnable=runnable;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // msg.obj must be a Bitmap or null; any other payload makes this cast throw
        // ClassCastException.
        final Bitmap bitmap = (Bitmap) msg.obj;
        imageView.setImageBitmap(bitmap);

        // A height of zero means the ScrollView has not been laid out yet.
        if (scrollView.getHeight() != 0) {
            scrollView.postDelayed(scrollRunnable, 200);
        } else {
            // Wait for layout before scrolling
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new GridUploadBitmapLayoutListener(this));
        }
    }
}
