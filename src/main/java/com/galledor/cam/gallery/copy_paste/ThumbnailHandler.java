/*
 * Handler that receives the copied image's thumbnail as the message object and stores it on the
 * controller.
 */
package com.galledor.cam.gallery.copy_paste;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ThumbnailHandler
    extends Handler
{
    final CopyPasteController controller;

    ThumbnailHandler(CopyPasteController controller)
    {
        super();
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message thumbnail)
    {
        Bitmap b = (Bitmap) thumbnail.obj;
        // A null bitmap leaves any thumbnail already stored in place.
        if (b != null) {
            controller.copiedThumbnail = b;
        }
    }
}
