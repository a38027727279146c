/*
 * Handler that puts a bitmap from a message into one image view. It only does so while that view's
 * tag equals the normal-image tag.
 */
package com.galledor.cam.fullscreen;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class PreviewImageHandler extends Handler
{

    public PreviewImageHandler(ImageView imageview)
    {
        imageView = imageview;
    }

    @Override
    public final void handleMessage(Message message)
    {
        Bitmap bitmap = (Bitmap)message.obj;
        // A bitmap arriving while the view carries any other tag is dropped, leaving the current
        // image.
        if (imageView.getTag().equals(EditImageActivityNew.normalImageTag))
        {
            imageView.setImageBitmap(bitmap);
        }
    }

    private final ImageView imageView;
}
