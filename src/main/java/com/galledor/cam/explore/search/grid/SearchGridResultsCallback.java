/*
 * Success handler for one people search request, created per request with the page it asked for.
 * It clears the presenter's loading flag and completes and tracks the search event if there is
 * one. Then it updates the model and the view through the presenter's package fields.
 */
package com.galledor.cam.explore.search.grid;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.search_api.SearchGridApiObject;
import co.galledor.vsn.response.search_api.SearchGridApiResponse;

import com.galledor.cam.analytics.events.AttemptEvent;
import com.galledor.cam.analytics.events.ContentSearchedEvent;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

import java.util.List;

final class SearchGridResultsCallback implements VsnSuccess<SearchGridApiResponse> {

    final SearchGridRecyclerViewPresenter presenter;
    final ContentSearchedEvent           event;
    final boolean shouldTrackNow;
    final PullToRefreshLayout layout;
    final int page;

    SearchGridResultsCallback(
            SearchGridRecyclerViewPresenter presenter,
            ContentSearchedEvent event,
            boolean shouldTrackNow,
            PullToRefreshLayout refreshLayout,
            int page) {

        this.presenter = presenter;
        this.event = event;
        this.shouldTrackNow = shouldTrackNow;
        this.layout = refreshLayout;
        this.page = page;
    }

    @Override
    public final void call(SearchGridApiResponse model) {
        // Cleared first so later scroll or refresh requests are allowed again.
        presenter.isLoading = false;

        List<SearchGridApiObject> results = model.getResults();
        if (event != null) {
            event.setNumResults(model.getTotal());
            event.stop(AttemptEvent.Result.SUCCESS);
            presenter.trackSearchEvent(event, shouldTrackNow);
        }

        // Inform layout that we have retrieved our latest set of results
        if (layout != null) layout.onRefreshingComplete();

        // An empty first page means no matches, so old results are dropped and the no-content view
        // is shown. An empty later page takes the else branch and still advances the page: an
        // empty page 3 moves currentPage to 4.
        if (results.isEmpty() && page == 0) {
            presenter.clearItems();
            ((SearchGridAdapter)presenter.adapter).notifyDataSetChanged();
            presenter.view.showNoInternetView(false);
            presenter.view.showNoContentView();
            presenter.view.hideLoadingSpinner();
        } else {
            presenter.view.showNoInternetView(false);
            presenter.view.hideNoContentView();

            // Check if this is the first page
            if (page == 0) {
                // A first page replaces earlier results, as after pull-to-refresh or try again.
                presenter.clearItems();
            }

            presenter.model.addSearchApiObjects(results);
            ((SearchGridAdapter)presenter.adapter).notifyDataSetChanged();

            presenter.view.hideLoadingSpinner();

            // The page advances only after a successful response, so the next scroll-to-bottom
            // asks for the following page.
            presenter.model.incrementCurrentPage();
        }
    }
}
