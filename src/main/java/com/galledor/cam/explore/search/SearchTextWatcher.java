package com.galledor.cam.explore.search;

import android.text.Editable;

import com.galledor.cam.utility.SimpleTextWatcher;

final class SearchTextWatcher extends SimpleTextWatcher {
    /**
     * Do a search every time the text changes
     * On empty search text, clear search
     */

    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment) {this.fragment = fragment;}

    @Override
    public final void afterTextChanged(Editable s) {
        // A non-empty edit searches the whole text on the page now shown. An empty box clears
        // results instead of searching for an empty term.
        if (s.length() > 0) {
            ((SearchRecyclerViewPagerAdapter) fragment.pagerAdapter)
                    .search(s.toString(), fragment.recyclerViewPager.getCurrentItem());
        } else { //clear out the search fields
            ((SearchRecyclerViewPagerAdapter) fragment.pagerAdapter)
                    .clearSearchResults();
        }
    }
}
