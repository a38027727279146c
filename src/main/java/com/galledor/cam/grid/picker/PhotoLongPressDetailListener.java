/*
 * Long-press handler for a photo import cell. Pressing opens the controller's detail view for the
 * cell's position, using the dimensions of the bitmap already shown, and releasing hides it.
 */
package com.galledor.cam.grid.picker;

import android.graphics.Bitmap;

import com.galledor.cam.studio.quickview.IPhotoLongPressListener;

final class PhotoLongPressDetailListener implements IPhotoLongPressListener {
    final PhotoImportViewHolder holder;
    final GridPickerController controller;

    PhotoLongPressDetailListener(PhotoImportViewHolder holder, GridPickerController controller) {
        this.holder = holder;
        this.controller = controller;
    }

    @Override
    public void onLongPressDown(String imagePath) {
        Bitmap bitmap = holder.imageView.getBitmap();
        // Pressing before the thumbnail has loaded shows nothing, though releasing still calls
        // hideDetail.
        if (bitmap != null) {
            controller.showDetailForImage(holder.position, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    @Override
    public void onLongPressReleased() {
        controller.hideDetail();
    }
}
