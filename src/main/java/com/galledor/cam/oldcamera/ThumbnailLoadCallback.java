/*
 * A Handler that takes a loaded thumbnail bitmap from a message's obj and shows it in the library
 * thumbnail view. The view is first resized to wrap its content.
 */
package com.galledor.cam.oldcamera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

final class ThumbnailLoadCallback extends Handler
{
    final CameraView cameraView;

    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that creates it.
     */
    ThumbnailLoadCallback(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        Bitmap bitmap = (Bitmap) msg.obj;

        // A message whose obj is null leaves the current thumbnail and its size untouched.
        if (bitmap != null)
        {
            ViewGroup.LayoutParams thumbViewParams = cameraView.libraryThumbnailImage.getLayoutParams();
            // Wrap content lets the view take the bitmap's size instead of its previous
            // dimensions.
            thumbViewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            thumbViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            cameraView.libraryThumbnailImage.setLayoutParams(thumbViewParams);

            cameraView.libraryThumbnailImage.setImageBitmap(bitmap);
        }
    }
}
