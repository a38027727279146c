package com.galledor.cam.explore.search;

import android.view.View;

/**
 * Tapping the collapsed search text in the header scrolls the current page back to its top.
 */
final class SearchFragmentHeaderClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchFragmentHeaderClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.pagerAdapter.scrollToTop(fragment.recyclerViewPager.getCurrentItem());
    }
}
