/*
 * A tap on the tab that is already current scrolls that page's list to the top; a tap on any other
 * tab switches the pager to it.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.view.View;

final class PagerActivityTabClickListener implements View.OnClickListener {

    final RecyclerViewPagerWithHeaderActivity activity;

    PagerActivityTabClickListener(RecyclerViewPagerWithHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int currentTab = activity.recyclerViewPager.getCurrentItem();
        // Each tab view must carry its index as an Integer tag, or the unboxing fails.
        int tabToSelect = (Integer) v.getTag();
        if (tabToSelect == currentTab) {
            activity.pagerAdapter.scrollToTop(currentTab);
        } else {
            activity.recyclerViewPager.setCurrentItem(tabToSelect);
        }
    }
}
