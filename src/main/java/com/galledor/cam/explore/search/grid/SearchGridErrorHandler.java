/*
 * Cleans up the search grid after a failed request and reports the failure. It stops the refresh
 * indicator when a layout was given, shows the no-internet view and hides the spinner and
 * no-content view. When an event is present, HTTP failures pass their status and description to
 * the presenter's static onSearchError, and other failures pass status 0 with the throwable's
 * message. Network errors take the same path as unexpected errors.
 */
package com.galledor.cam.explore.search.grid;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.analytics.events.ContentSearchedEvent;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

import retrofit.RetrofitError;

/**
 * Failure handler for a search grid request. It resets the grid to the no-internet state and
 * reports the failure to analytics when a search event is given. Loading may start again after it.
 */
final class SearchGridErrorHandler extends VsnError
{
    final SearchGridRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;
    final ContentSearchedEvent event;
    /**
     * Passed unchanged to onSearchError, which decides how it is used.
     */
    final boolean shouldTrack;

    SearchGridErrorHandler(final SearchGridRecyclerViewPresenter presenter,
                           final PullToRefreshLayout layout,
                           final ContentSearchedEvent event,
                           final boolean shouldTrack)
    {
        this.presenter = presenter;
        this.layout = layout;
        this.event = event;
        this.shouldTrack = shouldTrack;
    }

    @Override
    public final void prepareToHandleError()
    {
        // The layout may be null, in which case there is no refresh indicator to stop.
        if (layout != null) {
            layout.onRefreshingComplete();
        }
        presenter.view.showNoInternetView(true);
        presenter.view.hideNoContentView();
        presenter.view.hideLoadingSpinner();
        presenter.isLoading = false;
    }

    @Override
    public final void handleHttpError(ApiResponse apiResponse)
    {
        if (event != null) {
            SearchGridRecyclerViewPresenter.onSearchError(presenter, apiResponse.getHttpStatusCode(), apiResponse.getDescription(), event,
                    shouldTrack);
        }
        // The server message is shown only when one exists; the analytics report above does not
        // depend on it.
        if (apiResponse.hasErrorMessage()) {
            presenter.view.showErrorMessage(apiResponse.getMessage());
        }
    }

    @Override
    public final void handleNetworkError(RetrofitError networkError)
    {
        handleUnexpectedError(networkError);
    }

    @Override
    public final void handleUnexpectedError(Throwable e)
    {
        if (event != null) {
            // No HTTP response exists on this path, so the status passed is 0; e.getMessage() may
            // be null.
            SearchGridRecyclerViewPresenter.onSearchError(presenter, 0, e.getMessage(), event, shouldTrack);
        }
    }

}
