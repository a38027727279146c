/*
 * When the pager settles on a new page, highlights the matching header tab and makes sure the
 * header and navigation button are showing again.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.support.v4.view.ViewPager;

final class PagerActivityPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final RecyclerViewPagerWithHeaderActivity activity;

    PagerActivityPageChangeListener(RecyclerViewPagerWithHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.headerView.selectTab(position);
        activity.headerView.showHeader();
        activity.showNavButton();
    }
}
