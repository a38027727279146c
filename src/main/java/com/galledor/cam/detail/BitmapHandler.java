/*
 * Receives a bitmap in a message and puts it on the scalable image; handleMessage runs on the
 * thread of the looper this handler is bound to, and msg.obj must be a Bitmap or null for the cast
 * to succeed.
 */
package com.galledor.cam.detail;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.galledor.cam.utility.ScalableImage;

final class BitmapHandler extends Handler {
    final LibraryDetailPagerAdapter adapter;
    final ScalableImage image;

    BitmapHandler(LibraryDetailPagerAdapter adapterIn, ScalableImage imageIn) {
        adapter = adapterIn;
        image = imageIn;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bitmap bitmap = (Bitmap) msg.obj;

        // The image may be null
        if (image != null) {
            image.setImageBitmap(bitmap);
        }
    }
}
