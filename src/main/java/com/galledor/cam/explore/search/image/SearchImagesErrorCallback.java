/*
 * Handles failures of a search request started by the presenter. prepareToHandleError ends any
 * refresh, shows the no-internet view, hides the no-content view and the spinner, and clears
 * isFetching. The typed handlers finish the first-page ContentSearchedEvent as a failure, attach
 * the error details, and track it or defer it. Network errors take the unexpected-error path.
 */
package com.galledor.cam.explore.search.image;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.analytics.events.AttemptEvent;
import com.galledor.cam.analytics.events.ContentSearchedEvent;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

import retrofit.RetrofitError;

final class SearchImagesErrorCallback extends VsnError
{
    final SearchImageRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;
    final ContentSearchedEvent event;
    final boolean trackImmediately;

    SearchImagesErrorCallback(SearchImageRecyclerViewPresenter presenter,
                              final PullToRefreshLayout layout,
                              final ContentSearchedEvent event,
                              final boolean trackImmediately) {
        this.presenter = presenter;
        this.layout = layout;
        this.event = event;
        this.trackImmediately = trackImmediately;
    }

    @Override
    public final void prepareToHandleError() {
        // A null layout means the request came from a spinner load, not a pull.
        if (layout != null) {
            layout.onRefreshingComplete();
        }
        presenter.view.showNoInternetView(true);
        presenter.view.hideNoContentView();
        presenter.view.hideLoadingSpinner();
        presenter.isFetching = false;
    }

    @Override
    public final void handleHttpError(ApiResponse response) {
        if (event != null) {
            event.stop(AttemptEvent.Result.FAILURE);
            event.setErrorProperties(response.getHttpStatusCode(),
                    response.getDescription());
            presenter.trackOrDefer(event, trackImmediately);
        }
        // The server's message is shown only when the response carries one.
        if (response.hasErrorMessage()) {
            presenter.view.showErrorMessage(response.getMessage());
        }
    }

    @Override
    public final void handleNetworkError(RetrofitError error) {
        handleUnexpectedError(error);
    }

    @Override
    public final void handleUnexpectedError(Throwable error) {
        if (event != null) {
            event.stop(AttemptEvent.Result.FAILURE);
            // Non-HTTP failures have no status code, so 0 is recorded together with the exception
            // message.
            event.setErrorProperties(0, error.getMessage());
            presenter.trackOrDefer(event, trackImmediately);
        }
    }
}
