/*
 * A tap on the header tab that is already current scrolls that page's list to the top; a tap on
 * any other tab switches the pager to it.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.view.View;

final class PagerFragmentTabClickListener implements View.OnClickListener {

    final RecyclerViewPagerWithHeaderFragment fragment;

    PagerFragmentTabClickListener(RecyclerViewPagerWithHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int currentTab = fragment.recyclerViewPager.getCurrentItem();
        // Tab views must hold their index as an Integer tag, or the unboxing fails.
        int tabToSelect = (Integer) v.getTag();
        if (tabToSelect == currentTab) {
            fragment.pagerAdapter.scrollToTop(currentTab);
        } else {
            fragment.recyclerViewPager.setCurrentItem(tabToSelect);
        }
    }
}
