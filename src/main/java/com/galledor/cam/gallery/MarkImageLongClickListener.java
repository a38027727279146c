/*
 * Forwards a long press on a grid image, with its id, to the adapter's long-click listener when
 * one is set.
 */
package com.galledor.cam.gallery;

import android.view.View;

final class MarkImageLongClickListener implements View.OnLongClickListener {
    final MarkImageItem item;
    final String imageId;

    MarkImageLongClickListener(MarkImageItem item, String imageId) {
        this.item = item;
        this.imageId = imageId;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (item.adapter.longClickListener != null) {
            item.adapter.longClickListener.onLongClick(imageId);
        }
        // Returning false leaves the long press unconsumed, so the view may still deliver a click
        // on release.
        return false;
    }
}
