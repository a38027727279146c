package com.galledor.cam.explore.search;

import android.support.v4.view.ViewPager;

/**
 * On each page change it highlights the matching header tab and shows the header and nav button.
 * It also passes the current box text to the newly selected page, so that page can query the same
 * term.
 */
final class SearchActivityPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final SearchActivity activity;

    SearchActivityPageChangeListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // Read before the header changes, and passed on even when empty.
        String text = ((SearchHeaderView)activity.headerView).getSearchBox().getText().toString();

        activity.headerView.selectTab(position);
        activity.headerView.showHeader();

        // The page at this position is looked up by its pager position, not by child order.
        if (activity.pagerAdapter.tabs.get(position) != null) {
            ((SearchRecyclerViewContainer)
                    activity.pagerAdapter.tabs.get(position)).onRecyclerViewPageSelected(text);
        }

        activity.showNavButton();
    }
}
