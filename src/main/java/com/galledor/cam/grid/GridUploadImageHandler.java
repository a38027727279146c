/*
 * Displays the Bitmap carried in a message's obj in the given ImageView and invalidates the view
 * so it redraws; unlike the handler that also holds a ScrollView, it never scrolls.
 */
package com.galledor.cam.grid;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class GridUploadImageHandler extends Handler {
    final GridUploadActivity activity;
    final ImageView imageView;
    GridUploadImageHandler(GridUploadActivity gridUploadActivity, ImageView imageView) {
        this.activity=gridUploadActivity;
        this.imageView=imageView;
    }

    @Override
    public final void handleMessage(final Message msg) {
        final Bitmap bitmap = (Bitmap) msg.obj;
        imageView.setImageBitmap(bitmap);
        imageView.invalidate();
    }
}
