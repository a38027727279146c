/*
 * Reacts to the search pager switching pages. It hides the keyboard when a search term is present.
 * It then hands the search box's current text to the selected page's container, so that page can
 * start or skip its own search.
 */
package com.galledor.cam.explore.search;

import android.support.v4.view.ViewPager;

import com.galledor.cam.utility.Utility;

final class SearchPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final SearchFragment fragment;

    SearchPageChangeListener(SearchFragment searchFragment) {this.fragment = searchFragment;}

    @Override
    public final void onPageSelected(int position) {
        String searchText = ((SearchHeaderView)fragment.headerView).getCurrenSearchTerm();
        // A null or empty term skips hiding, so the keyboard stays open when nothing has been
        // typed yet.
        if (searchText != null && !searchText.isEmpty()) {
            Utility.hideKeyboard(fragment.recyclerViewPager.getContext(),
                    fragment.recyclerViewPager);
        }
        //pass the current search text to the selected page
        if (fragment.pagerAdapter.tabs.get(position) != null) {
            ((SearchRecyclerViewContainer) fragment.pagerAdapter.tabs.get(position))
                    .onRecyclerViewPageSelected(((SearchHeaderView) fragment.headerView)
                            .getSearchBox()
                            .getText()
                            .toString());
        }
    }
}
