/*
 * Sets a bitmap on an image view from the main thread: any thread can send a message whose obj is
 * a Bitmap, and the handler runs it on the main looper.
 */
package com.galledor.cam.gallery.header;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

// Sets bitmaps received on the main looper to a weakly referenced image view.
final class BitmapHandler extends Handler
{
    /**
     * The weak reference keeps a queued message from holding on to the view after it is discarded.
     */
    final WeakReference<ImageView> imageRef;

    BitmapHandler(ImageView imageView)
    {
        super(Looper.getMainLooper());
        this.imageRef = new WeakReference<>(imageView);
    }

    @Override
    public final void handleMessage(Message msg)
    {
        ImageView image = imageRef.get();
        Bitmap bitmap = (Bitmap)msg.obj;
        // A message without a bitmap, or one arriving after the view is collected, does nothing.
        if (bitmap != null && image != null) {
            image.setImageBitmap(bitmap);
        }
    }
}
