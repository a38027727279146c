/*
 * Applies a successful journal search response to SearchJournalRecyclerViewPresenter. It clears
 * the loading flag, completes the page-0 analytics event with the total result count, and ends any
 * pull-to-refresh. It then either shows the empty state for a first page with no results, or turns
 * the results into SearchArticleItemModel rows, appends them to the model, redraws the adapter and
 * advances the page.
 */
package com.galledor.cam.explore.search.journal;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.search_api.SearchArticlesApiObject;
import co.galledor.vsn.response.search_api.SearchArticlesApiResponse;

import com.galledor.cam.analytics.events.AttemptEvent;
import com.galledor.cam.analytics.events.ContentSearchedEvent;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

final class SearchResponseCallback implements VsnSuccess {
    final SearchJournalRecyclerViewPresenter presenter;
    final ContentSearchedEvent event;
    final boolean trackNow;
    final PullToRefreshLayout layout;
    /**
     * The page this request asked for, fixed when the callback was created, so the branching below
     * follows the request rather than the model's current page.
     */
    final int page;

    SearchResponseCallback(SearchJournalRecyclerViewPresenter presenter, ContentSearchedEvent event,
                           boolean trackNow, PullToRefreshLayout layout, int page) {
        this.presenter = presenter;
        this.event = event;
        this.trackNow = trackNow;
        this.layout = layout;
        this.page = page;
    }

    @Override
    public final void call(final Object o) {
        final SearchArticlesApiResponse response = (SearchArticlesApiResponse) o;
        presenter.loading = false;

        if (event != null) {
            event.setNumResults(response.getTotal());
            event.stop(AttemptEvent.Result.SUCCESS);
            presenter.trackSearchEvent(event, trackNow);
        }

        if (layout != null) {
            layout.onRefreshingComplete();
        }
        // An empty first page means nothing matched: the list is cleared and the no-content view
        // shown. An empty later page goes to the else branch, adds nothing and still advances the
        // page.
        if (response.getResults().length == 0 && page == 0) {
            presenter.clearItems();
            ((SearchJournalAdapter) presenter.adapter).notifyDataSetChanged();
            presenter.view.showNoInternetView(false);
            presenter.view.showNoContentView();
            presenter.view.hideLoadingSpinner();
        } else {
            presenter.view.showNoInternetView(false);
            presenter.view.hideNoContentView();
            List<SearchArticleItemModel> items = new ArrayList<>();
            for (SearchArticlesApiObject articleApiObject : response.getResults()) {
                items.add(new SearchArticleItemModel(articleApiObject));
            }
            // Page 0 replaces earlier results; clearItems also resets the model page to 0, so
            // incrementCurrentPage below sets it to 1.
            if (page == 0) {
                // make sure to clear items if we have fresh results
                presenter.clearItems();
            }
            presenter.model.addSearchApiObjects(items);
            ((SearchJournalAdapter) presenter.adapter).notifyDataSetChanged();
            presenter.view.hideLoadingSpinner();
            // For example, after page 0 succeeds, the next scroll-to-bottom request asks for page
            // 1.
            presenter.model.incrementCurrentPage();
        }
    }
}
