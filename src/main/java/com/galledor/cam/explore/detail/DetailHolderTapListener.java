/*
 * Routes a tap on a page's detail holder to the adapter activity's onTap handler, the same target
 * ImageTapListener uses.
 */
package com.galledor.cam.explore.detail;

import android.view.View;

final class DetailHolderTapListener implements View.OnClickListener {

    final ExploreDetailPagerAdapter adapter;

    DetailHolderTapListener(final ExploreDetailPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.onTap();
    }
}
