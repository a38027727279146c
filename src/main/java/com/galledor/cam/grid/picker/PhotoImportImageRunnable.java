/*
 * Displays a loaded thumbnail on the UI thread in the photo import cell that requested it, first
 * resizing the cell to the bitmap when the NAVIGATION decider flag is enabled.
 */
package com.galledor.cam.grid.picker;

import android.graphics.Bitmap;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;

final class PhotoImportImageRunnable implements Runnable {
    final PhotoImportBitmapCallback parent;
    final Bitmap bitmap;
    PhotoImportImageRunnable(PhotoImportBitmapCallback parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }
    @Override public void run() {
        // Only set the bitmap if the holder still shows the requested position
        if (parent.holder.position == parent.position) {
            // The flag is checked each time a bitmap arrives rather than once per holder.
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                parent.holder.sizeToBitmap(bitmap);
            }
            C.i(PhotoImportViewHolder.logTag,
                    "Setting image bitmap for imageview: " + parent.holder.imageView.toString() +
                            " and mediaBitmap: " + bitmap);
            parent.holder.imageView.setImageBitmap(bitmap);
        }
    }
}
