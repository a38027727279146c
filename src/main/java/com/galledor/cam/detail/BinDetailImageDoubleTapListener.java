/*
 * Forwards a click to the adapter's activity as onDoubleTap; it is registered as a plain
 * View.OnClickListener and does no tap counting.
 */
package com.galledor.cam.detail;

import android.view.View;

final class BinDetailImageDoubleTapListener implements View.OnClickListener {
    final BinDetailPagerAdapter adapter;

    BinDetailImageDoubleTapListener(BinDetailPagerAdapter pagerAdapterIn) {
        adapter = pagerAdapterIn;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.onDoubleTap();
    }
}
