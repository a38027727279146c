/*
 * Keeps an adapter and one image's metadata from construction and passes that metadata on every
 * click.
 */
package com.galledor.cam.detail;

import android.view.View;

import com.galledor.cam.utility.ImageMeta;

/**
 * Binds one image's metadata to its user-name click for the adapter.
 */
final class BinDetailGridNameClickListener implements View.OnClickListener {
    final BinDetailPagerAdapter adapter;
    final ImageMeta imageMeta;

    BinDetailGridNameClickListener(BinDetailPagerAdapter pagerAdapterIn, ImageMeta imageMetaIn) {
        adapter = pagerAdapterIn;
        imageMeta = imageMetaIn;
    }

    @Override
    public final void onClick(View v) {
        // The image reported depends only on the metadata given to the constructor; nothing is
        // changed here.
        adapter.onUserGridNameClicked(imageMeta);
    }
}
