/*
 * Shows the bitmap carried in a message's object in one image view, on the handler's thread.
 * Messages whose object is null are ignored, so the image view keeps its current picture.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class BitmapImageHandler extends Handler
{
    final ImageView imageView;

    BitmapImageHandler(final ImageView imageView)
    {
        this.imageView = imageView;
    }

    @Override
    public final void handleMessage(final Message message)
    {
        final Bitmap bitmap = (Bitmap)message.obj;
        if (bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
        }
    }
}
