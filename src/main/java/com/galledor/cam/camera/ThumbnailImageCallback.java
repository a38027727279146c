/*
 * Receives a bitmap in a Handler message, shows it in a thumbnail image view and then hides the
 * overlay above it. Both views are held weakly, so a pending message does not keep them alive. If
 * either view has been collected, or the message has no bitmap, the message is ignored.
 */
package com.galledor.cam.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class ThumbnailImageCallback extends Handler
{
    private final WeakReference<ImageView> imageView;
    private final WeakReference<ImageView> overlayView;

    ThumbnailImageCallback(final ImageView imageView, final ImageView overlayView, byte marker)
    {
        this(imageView, overlayView);
    }

    ThumbnailImageCallback(final ImageView imageView, final ImageView overlayView)
    {
        this.imageView = new WeakReference<>(imageView);
        this.overlayView = new WeakReference<>(overlayView);
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // msg.obj must hold a Bitmap or null; any other type throws ClassCastException here.
        Bitmap bmp = (Bitmap) msg.obj;

        ImageView imageView = this.imageView.get();
        ImageView overlayView = this.overlayView.get();

        if (bmp != null && imageView != null && overlayView != null)
        {
            imageView.setImageBitmap(bmp);

            // hide the overlay over the thumbnail
            overlayView.setVisibility(View.INVISIBLE);
        }
    }
}
