/*
 * Builds the fragment's grid, image and journal tabs under the SearchFragment index constants. The
 * image and journal tabs get the fragment's quick image view and quick-view listener; the grid tab
 * gets neither. The super constructor already calls initializeRecyclerViewContainers while
 * fragment is still null, so that call returns early. The constructor then calls it again once
 * fragment is set, so the tabs are filled once.
 */
package com.galledor.cam.explore.search;

import android.content.Context;

import com.galledor.cam.explore.search.grid.SearchGridRecyclerView;
import com.galledor.cam.explore.search.image.SearchImageRecyclerView;
import com.galledor.cam.explore.search.journal.SearchJournalRecyclerView;

/**
 * Pager adapter holding the grid, image and journal search tabs of the search fragment.
 */
final class SearchFragmentPagerAdapter extends SearchRecyclerViewPagerAdapter {

    final SearchFragment fragment;

    SearchFragmentPagerAdapter(SearchFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        // The super constructor ran initializeRecyclerViewContainers before fragment was set.
        initializeRecyclerViewContainers(context);
    }

    @Override
    public final void initializeRecyclerViewContainers(Context context) {
        // Guards the call made from the super constructor, where fragment.quickImageView would
        // otherwise throw.
        if (fragment == null) return;
        SearchGridRecyclerView gridRecyclerView = new SearchGridRecyclerView(context, null);
        tabs.put(SearchFragment.GRIDS_TAB_INDEX, gridRecyclerView);

        SearchImageRecyclerView imageRecyclerView = new SearchImageRecyclerView(context, null);
        imageRecyclerView.enableQuickView(fragment.quickImageView);
        fragment.enableQuickViewListener(imageRecyclerView);
        tabs.put(SearchFragment.IMAGES_TAB_INDEX, imageRecyclerView);

        SearchJournalRecyclerView journalRecyclerView = new SearchJournalRecyclerView(context, null);
        journalRecyclerView.enableQuickView(fragment.quickImageView);
        fragment.enableQuickViewListener(journalRecyclerView);
        tabs.put(SearchFragment.JOURNAL_TAB_INDEX, journalRecyclerView);
    }

}
