/*
 * Keeps the header given at construction and passes every click, from whichever view, to
 * ExploreSearchHeaderView's static hideKeyboardAndHeader.
 */
package com.galledor.cam.explore;

import android.view.View;

/**
 * The close button hides the keyboard and the header.
 */
final class SearchHeaderTapListener implements View.OnClickListener {
    final ExploreSearchHeaderView searchHeader;

    SearchHeaderTapListener(ExploreSearchHeaderView exploreSearchHeaderView) {
        searchHeader = exploreSearchHeaderView;
    }

    @Override
    public final void onClick(View v) {
        ExploreSearchHeaderView.hideKeyboardAndHeader(searchHeader);
    }
}
