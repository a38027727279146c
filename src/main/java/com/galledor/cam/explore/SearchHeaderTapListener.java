package com.galledor.cam.explore;

import android.view.View;

/**
 * Like SearchHeaderClickListener, this forwards clicks to onSearchHeaderClick.
 */
final class SearchHeaderTapListener implements View.OnClickListener {
    final ExploreSearchHeaderView searchHeader;

    SearchHeaderTapListener(ExploreSearchHeaderView exploreSearchHeaderView) {
        searchHeader = exploreSearchHeaderView;
    }

    @Override
    public final void onClick(View v) {
        searchHeader.onSearchHeaderClick();
    }
}
