/*
 * Search results container for the people tab. It supplies the shared search recycler layout and a
 * presenter backed by a new, empty SearchGridModel.
 */
package com.galledor.cam.explore.search.grid;

import android.content.Context;
import android.util.AttributeSet;

import com.galledor.cam.explore.search.SearchRecyclerViewContainer;

import com.galledor.cam.R;

public class SearchGridRecyclerView extends SearchRecyclerViewContainer {

    public SearchGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_recycler_view;
    }

    @Override
    protected void initPresenter() {
        presenter = new SearchGridRecyclerViewPresenter(this, new SearchGridModel());
    }

    @Override
    public void clearSearchResults() {
        // The presenter empties the adapter, the stored results and the page counter together.
        presenter.clearItems();
    }
}
