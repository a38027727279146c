/*
 * Forwards a tap on a grid image to the click listener held by the item's adapter. It passes the
 * image's metadata and the VscoImageView captured at construction, not the onClick argument.
 */
package com.galledor.cam.grid;

import android.view.View;

import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.VscoImageView;

final class GridImageClickListener implements View.OnClickListener {
    final GridImageItem item;
    final ImageMeta meta;
    final VscoImageView view;
    GridImageClickListener(GridImageItem gridImageItem, ImageMeta imageMeta, VscoImageView vscoImageView) {
        this.item=gridImageItem;
        this.meta=imageMeta;
        this.view=vscoImageView;
    }

    @Override
    public final void onClick(View view) {
        item.adapter.getClickListener().onClick(meta, this.view);
    }
}
