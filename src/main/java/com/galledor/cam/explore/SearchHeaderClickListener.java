package com.galledor.cam.explore;

import android.view.View;

/**
 * Forwards clicks on the header to its onSearchHeaderClick.
 */
final class SearchHeaderClickListener implements View.OnClickListener {
    final ExploreSearchHeaderView searchHeader;

    SearchHeaderClickListener(ExploreSearchHeaderView exploreSearchHeaderView) {
        searchHeader = exploreSearchHeaderView;
    }

    @Override
    public final void onClick(View v) {
        searchHeader.onSearchHeaderClick();
    }
}
