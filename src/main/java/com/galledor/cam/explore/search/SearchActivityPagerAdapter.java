/*
 * Fills SearchActivity's three tab slots: image results at key 0, journal at 1 and grid at 2.
 * SearchActivity depends on this order, scrolling page 0 after an image detail returns and sending
 * pushed terms to page 2.
 */
package com.galledor.cam.explore.search;

import android.content.Context;

import com.galledor.cam.explore.search.grid.SearchGridRecyclerView;
import com.galledor.cam.explore.search.image.SearchImageRecyclerView;
import com.galledor.cam.explore.search.journal.SearchJournalRecyclerView;

/**
 * Pager adapter holding the image, journal and grid search tabs of the search activity.
 */
final class SearchActivityPagerAdapter extends SearchRecyclerViewPagerAdapter {

    final SearchActivity activity;

    /**
     * The containers don't read activity, so filling them works even if it runs before this field
     * is set.
     */
    SearchActivityPagerAdapter(SearchActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void initializeRecyclerViewContainers(Context context) {
        // Null attributes, since these views are built in code rather than inflated.
        SearchImageRecyclerView imageRecyclerView = new SearchImageRecyclerView(context, null);
        tabs.put(0, imageRecyclerView);

        SearchJournalRecyclerView journalRecyclerView = new SearchJournalRecyclerView(context, null);
        tabs.put(1, journalRecyclerView);

        SearchGridRecyclerView gridRecyclerView = new SearchGridRecyclerView(context, null);
        tabs.put(2, gridRecyclerView);
    }

}
