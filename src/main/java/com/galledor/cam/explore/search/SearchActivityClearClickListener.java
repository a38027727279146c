package com.galledor.cam.explore.search;

import android.view.View;

import com.galledor.cam.utility.Utility;

/**
 * Handles the header's clear button in two cases. If the box is already empty, it hides the
 * keyboard and leaves the screen through initializeBottomOptions. Otherwise it empties the box,
 * shows the keyboard on it, and clears every tab's results and no-content view.
 */
final class SearchActivityClearClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchActivityClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (((SearchHeaderView)activity.headerView).getSearchBox().getText().toString().isEmpty()) {
            Utility.hideKeyboard(activity, activity.recyclerViewPager);
            activity.initializeBottomOptions();
        } else {
            ((SearchHeaderView)activity.headerView).getSearchBox().setText("");
            Utility.showKeyboard(activity, ((SearchHeaderView)activity.headerView).getSearchBox());
            ((SearchRecyclerViewPagerAdapter)activity.pagerAdapter).clearSearchResults();
        }
    }
}
