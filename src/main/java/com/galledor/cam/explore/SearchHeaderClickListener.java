package com.galledor.cam.explore;

import android.view.View;

/**
 * A click on the header hides the keyboard and the header.
 */
final class SearchHeaderClickListener implements View.OnClickListener {
    final ExploreSearchHeaderView searchHeader;

    SearchHeaderClickListener(ExploreSearchHeaderView exploreSearchHeaderView) {
        searchHeader = exploreSearchHeaderView;
    }

    @Override
    public final void onClick(View v) {
        ExploreSearchHeaderView.hideKeyboardAndHeader(searchHeader);
    }
}
