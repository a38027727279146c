/*
 * Forwards a click on a detail image to the adapter's activity through onTap.
 */
package com.galledor.cam.detail;

import android.view.View;

final class BinDetailImageClickListener implements View.OnClickListener {
    final BinDetailPagerAdapter adapter;

    BinDetailImageClickListener(BinDetailPagerAdapter pagerAdapterIn) {
        adapter = pagerAdapterIn;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.onTap();
    }
}
