/*
 * Delivers a loaded bitmap to a LoadingImageView on the looper of the thread that created the
 * handler, holding the view weakly so a pending message does not keep it alive.
 */
package com.galledor.cam.utility;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ImageCacheHandler extends Handler {

    final private String tag;
    final private WeakReference<LoadingImageView> viewRef;

    public ImageCacheHandler(LoadingImageView view, String tag) {
        super();
        this.viewRef = new WeakReference<>(view);
        this.tag = tag;
    }

    @Override
    public void handleMessage(Message inputMessage) {
        Bitmap bitmap = (Bitmap) inputMessage.obj;
        int noFadeIn = (inputMessage.arg1);

        LoadingImageView imageView = viewRef.get();
        // The tag check drops bitmaps meant for a view that has since been reused for another
        // image, and arg1 equal to 1 skips the fade-in.
        if (bitmap != null && imageView != null && imageView.getTag().equals(tag)) {
            if (noFadeIn == 1) {
                imageView.setImageBitmapNoFade(bitmap);
            } else {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
