package com.galledor.cam.explore.search;

import android.support.annotation.Nullable;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

/**
 * Interface for a presenter that communicates search events with a {@link SearchRecyclerViewContainer}
 */
public interface ISearchRecyclerViewPresenter {
    /**
     * This is called when the {@link SearchRecyclerViewContainer} is paged to
     *
     * @param searchTerm that will be queried against
     */
    void onRecyclerViewPageSelected(String searchTerm);

    /**
     * This is called when new pulls are requested from the {@link SearchRecyclerViewContainer}
     *
     * @param layout       the pull to refresh layout, may be null
     * @param isPullToLoad whether the pull was requested as a load
     */
    void pullSearchResults(@Nullable PullToRefreshLayout layout, boolean isPullToLoad);
}
