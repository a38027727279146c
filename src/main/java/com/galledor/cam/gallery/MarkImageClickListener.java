/*
 * On a single click, lets the adapter update its selection for this image and shows the returned
 * checked state on the image view. It then forwards the click to the adapter's click listener, if
 * one is set.
 */
package com.galledor.cam.gallery;

import android.view.View;

import com.galledor.cam.utility.MarkableImageView;

final class MarkImageClickListener implements View.OnClickListener {
    final MarkImageItem item;
    final MarkableImageView view;
    final String imageId;

    MarkImageClickListener(MarkImageItem markImageItem, MarkableImageView markableImageView, String imageId) {
        this.item = markImageItem;
        this.view = markableImageView;
        this.imageId = imageId;
    }

    @Override
    public final void onClick(View v) {
        // The check mark is updated before any outside listener runs.
        view.setChecked(item.adapter.handleSelectionChanges(v, imageId));
        if (item.adapter.clickListener != null) {
            item.adapter.clickListener.onClick(imageId);
        }
    }
}
