/*
 * Turns a click on a detail pager page into a tap callback on the activity held by the pager
 * adapter.
 */
package com.galledor.cam.explore.search.image;

import android.view.View;

final class SearchImageDetailPagerTapListener implements View.OnClickListener
{
    final SearchImageDetailPagerAdapter pagerAdapter;

    SearchImageDetailPagerTapListener(SearchImageDetailPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public final void onClick(View v) {
        pagerAdapter.activity.onTap();
    }
}
