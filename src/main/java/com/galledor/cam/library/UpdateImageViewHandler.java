/*
 * Handler that shows the Bitmap carried in a message's obj on an ImageView. The view is held
 * weakly, so a pending message doesn't keep it alive, and a message is dropped when its bitmap is
 * null or the view has been collected.
 */
package com.galledor.cam.library;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class UpdateImageViewHandler extends Handler {

    private WeakReference<ImageView> imageViewRef;

    public UpdateImageViewHandler(ImageView view) {
        imageViewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        // Any non-null obj that isn't a Bitmap makes this cast throw ClassCastException.
        Bitmap thumbnail = (Bitmap) msg.obj;
        ImageView imageView = imageViewRef.get();
        if (thumbnail != null && imageView != null) {
            imageView.setImageBitmap(thumbnail);
        }
    }
}
