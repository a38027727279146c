/*
 * Handles a failed journal search for SearchJournalRecyclerViewPresenter. prepareToHandleError
 * resets the screen: it ends any pull-to-refresh, shows the no-internet view, hides the no-content
 * view and spinner, and clears the presenter's loading flag so scrolling or refreshing can start
 * another request. The HTTP and unexpected-error handlers mark the analytics event as failed,
 * record error properties and hand it to the presenter to track now or defer.
 */
package com.galledor.cam.explore.search.journal;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.analytics.events.AttemptEvent;
import com.galledor.cam.analytics.events.ContentSearchedEvent;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

import retrofit.RetrofitError;

final class SearchErrorCallback extends VsnError {
    final SearchJournalRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;
    /**
     * Null unless the request was for page 0, so failures on later pages record no analytics.
     */
    final ContentSearchedEvent event;
    final boolean trackNow;

    SearchErrorCallback(SearchJournalRecyclerViewPresenter presenter, PullToRefreshLayout layout,
                        ContentSearchedEvent event, boolean trackNow) {
        this.presenter = presenter;
        this.layout = layout;
        this.event = event;
        this.trackNow = trackNow;
    }

    @Override
    public final void prepareToHandleError() {
        if (layout != null) {
            layout.onRefreshingComplete();
        }
        presenter.view.showNoInternetView(true);
        presenter.view.hideNoContentView();
        presenter.view.hideLoadingSpinner();
        presenter.loading = false;
    }

    @Override
    public final void handleHttpError(ApiResponse error) {
        if (event != null) {
            event.stop(AttemptEvent.Result.FAILURE);
            // HTTP failures record the status code and description; a message carried in the
            // response is also shown to the user when present.
            event.setErrorProperties(error.getHttpStatusCode(), error.getDescription());
            presenter.trackSearchEvent(event, trackNow);
        }

        if (error.hasErrorMessage()) {
            presenter.view.showErrorMessage(error.getMessage());
        }
    }

    @Override
    public final void handleNetworkError(RetrofitError error) {
        // Network failures take the unexpected-error path, so they are recorded but show no
        // message.
        handleUnexpectedError(error);
    }

    @Override
    public final void handleUnexpectedError(Throwable error) {
        if (event != null) {
            event.stop(AttemptEvent.Result.FAILURE);
            // Status code 0 marks a failure that has no HTTP status; the exception message becomes
            // the description.
            event.setErrorProperties(0, error.getMessage());
            presenter.trackSearchEvent(event, trackNow);
        }
    }
}
