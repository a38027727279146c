/*
 * Receives the result of a bitmap load on the handler's thread. A non-null bitmap is shown in the
 * activity's preview, and layout and geometry are refreshed. The progress view is then hidden and
 * the optional EditCallback runs, which lets callers such as the crop or size-reset callbacks act
 * once the new image is in place.
 */
package com.galledor.cam.fullscreen;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class BitmapLoadHandler extends Handler
{
    private final EditImageActivityNew activity;
    private final EditCallback callback;

    public BitmapLoadHandler(EditImageActivityNew editimageactivitynew, EditCallback editcallback)
    {
        activity = editimageactivitynew;
        callback = editcallback;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Cleared first, so the activity leaves its filtering state even when the message carries
        // no bitmap.
        activity.filtering = false;
        Bitmap bitmap = (Bitmap)message.obj;
        // A null bitmap keeps the current preview image, but the spinner is still hidden and the
        // callback still runs.
        if (bitmap != null)
        {
            activity.previewImage.setImageBitmap(bitmap);
            activity.updatePreviewLayout();
            activity.updateImageGeometry();
        }
        activity.processingImage.setVisibility(View.GONE);
        if (callback != null)
        {
            callback.onReady();
        }
    }
}
