/*
 * Routes a tap on a page's image to the adapter activity's onTap handler, as
 * DetailHolderTapListener does for the holder.
 */
package com.galledor.cam.explore.detail;

import android.view.View;

final class ImageTapListener implements View.OnClickListener {

    final ExploreDetailPagerAdapter adapter;

    ImageTapListener(final ExploreDetailPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.onTap();
    }
}
