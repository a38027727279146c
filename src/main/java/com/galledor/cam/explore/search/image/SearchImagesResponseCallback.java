/*
 * Handles a successful search page, applying it for the page captured at request time. It clears
 * isFetching, finishes the first-page event with the total count and tracks or defers it, and ends
 * any pull refresh. It then either shows the empty state or converts the results, appends them to
 * the model and advances the shared page counter.
 */
package com.galledor.cam.explore.search.image;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.search_api.SearchImagesApiObject;
import co.galledor.vsn.response.search_api.SearchImagesApiResponse;

import com.galledor.cam.analytics.events.AttemptEvent;
import com.galledor.cam.analytics.events.ContentSearchedEvent;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

final class SearchImagesResponseCallback implements VsnSuccess<SearchImagesApiResponse>
{
    final SearchImageRecyclerViewPresenter presenter;
    final ContentSearchedEvent event;
    final boolean trackImmediately;
    final PullToRefreshLayout layout;
    /**
     * The page captured at request time; 0 decides both clearing and the empty state.
     */
    final int page;

    SearchImagesResponseCallback(SearchImageRecyclerViewPresenter presenter,
                                 ContentSearchedEvent event,
                                 boolean trackImmediately,
                                 PullToRefreshLayout layout, int page) {
        this.presenter = presenter;
        this.event = event;
        this.trackImmediately = trackImmediately;
        this.layout = layout;
        this.page = page;
    }

    @Override
    public final void call(SearchImagesApiResponse responseObj) {
        presenter.isFetching = false;

        if (event != null) {
            event.setNumResults(responseObj.getTotal());
            event.stop(AttemptEvent.Result.SUCCESS);
            presenter.trackOrDefer(event, trackImmediately);
        }
        if (layout != null) {
            layout.onRefreshingComplete();
        }

        // If the first page has no results, show the empty state
        if (responseObj.getResults().isEmpty() && page == 0) {
            presenter.clearItems();
            ((SearchImageAdapter) presenter.adapter).notifyDataSetChanged();
            presenter.view.showNoInternetView(false);
            presenter.view.showNoContentView();
            presenter.view.hideLoadingSpinner();
        } else {
            //Convert responseObj
            presenter.view.showNoInternetView(false);
            presenter.view.hideNoContentView();
            List<SearchImageItemModel> items = new ArrayList<SearchImageItemModel>();
            for (SearchImagesApiObject obj : responseObj.getResults()) {
                items.add(new SearchImageItemModel(obj));
            }

            // Clear out the existing models for a new search term
            if (page == 0) {
                presenter.clearItems();
            }
            presenter.model.addSearchApiObjects(items);
            ((SearchImageAdapter) presenter.adapter).notifyDataSetChanged();
            presenter.view.hideLoadingSpinner();
            // The next request asks for the following page.
            SearchImageDetailSharedData.getInstance().incrementPage();
        }
    }
}
