package com.galledor.cam.explore.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;

import com.galledor.cam.R;

/**
 * One tab of the search pager (people, images or journal). Its presenter is an
 * ISearchRecyclerViewPresenter over an ISearchModel, and its list starts with the search header
 * spacer.
 */
public abstract class SearchRecyclerViewContainer extends VscoRecyclerViewContainer {
    /**
     * The view type the search adapters give their header spacer delegate.
     */
    private static final int HEADER_SPACE_VIEW_TYPE = -1;

    public SearchRecyclerViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts a new search for the term. Only the current tab tracks its search event at once; the
     * other tabs track theirs when they are shown.
     */
    public void search(String term, boolean isCurrentTab) {
        clearSearchResults();
        ((ISearchModel) presenter.getModel()).setSearchTerm(term);
        ((ISearchRecyclerViewPresenter) presenter).pullSearchResults(null, isCurrentTab);
    }

    public abstract void clearSearchResults();

    public void onRecyclerViewPageSelected(String searchTerm) {
        ((ISearchRecyclerViewPresenter) presenter).onRecyclerViewPageSelected(searchTerm);
    }

    public void showNoContentView() {
        findViewById(R.id.no_content_view).setVisibility(View.VISIBLE);
    }

    public void hideNoContentView() {
        findViewById(R.id.no_content_view).setVisibility(View.GONE);
    }

    public void addScrollListener(RecyclerView.OnScrollListener scrollListener) {
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Sets the height of the spacer row that keeps the list below the search header.
     */
    public void updateHeaderSpace(int headerHeight) {
        BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) recyclerView.getAdapter();
        ((SearchHeaderItemAdapterDelegate) adapter.getHeaderDelegateForViewType(HEADER_SPACE_VIEW_TYPE))
                .updateHeaderSpaceHeight(headerHeight);
        adapter.notifyItemChanged(0);
    }

    /**
     * With a header bar above the list, the pull-to-refresh indicator starts below it.
     */
    public void updatePullToRefreshOffset(boolean hasHeaderBarAbove) {
        if (hasHeaderBarAbove) {
            pullToRefreshLayout.setHasHeaderBarAbove();
        } else {
            pullToRefreshLayout.setVscoOffset(0);
        }
    }
}
