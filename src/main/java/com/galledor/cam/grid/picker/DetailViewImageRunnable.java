/*
 * Sets the loaded bitmap on the detail view on the UI thread, provided the weakly held view has
 * not been collected in the meantime.
 */
package com.galledor.cam.grid.picker;

import android.graphics.Bitmap;

import com.galledor.cam.utility.LoadingImageView;

final class DetailViewImageRunnable implements Runnable {

    final DetailViewBitmapCallback parent;
    final Bitmap bitmap;
    DetailViewImageRunnable(DetailViewBitmapCallback parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }
    @Override public void run() {
        LoadingImageView view = parent.viewRef.get();
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
