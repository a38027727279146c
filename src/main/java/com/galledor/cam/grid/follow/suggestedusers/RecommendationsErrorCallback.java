/*
 * Handles a failed suggestions request. prepareToHandleError first resets the loading UI: it stops
 * the pull indicator, hides the spinner, clears the pulling flag so another refresh can start, and
 * shows the error state. The handler methods then pick the message to show, and network and
 * unexpected failures share one network-failure message.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

import com.galledor.cam.R;

import retrofit.RetrofitError;

final class RecommendationsErrorCallback extends VsnError {
    final SuggestedUsersRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    RecommendationsErrorCallback(SuggestedUsersRecyclerViewPresenter presenter, PullToRefreshLayout layout) {
        super();
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public final void prepareToHandleError() {
        // Layout is null when the load was started from code (initial load, resume, footer) rather
        // than by a pull.
        if (layout != null) {
            layout.onRefreshingComplete();
        }
        presenter.recyclerView.hideLoadingSpinner();
        presenter.model.setIsPulling(false);
        presenter.recyclerView.showErrorState(true);
    }

    @Override
    public final void handleHttpError(ApiResponse error) {
        // Prefers the server's own message and falls back to a local string when the response has
        // none.
        if (error.hasErrorMessage()) {
            presenter.recyclerView.showErrorMessage(error.getMessage());
        } else {
            presenter.recyclerView.showErrorMessage(
                    presenter.recyclerView.getContext()
                                                                           .getString(R.string.suggested_users_loading_error_message));
        }
    }

    @Override
    public final void handleNetworkError(RetrofitError error) {
        handleUnexpectedError(null);
    }

    @Override
    public final void handleUnexpectedError(Throwable error) {
        presenter.recyclerView.showErrorMessage(
                presenter.recyclerView.getContext()
                                                                       .getString(R.string.error_network_failed));
    }
}
