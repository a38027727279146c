/*
 * Handles failures of the journal articles request for its presenter. prepareToHandleError resets
 * loading state: it ends the pull-to-refresh animation when a layout was given, hides the journal
 * spinner and clears the model's article-pulling flag. HTTP errors show the server's own message
 * when one is present and otherwise a generic download error. Network failures go through
 * handleUnexpectedError, so both show the same network-failed text.
 */
package com.galledor.cam.grid.user.vsco.presenters;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

import com.galledor.cam.R;

import retrofit.RetrofitError;

/**
 * Handler for the journal api
 */
final class ArticlesErrorHandler extends VsnError {

    final VscoUserProfileArticlesRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    /**
     * @param presenter The journal presenter to handle user interactions with the journal
     * @param pullToRefreshLayout The view that contains, and should refresh on scroll, the journal
     */
    ArticlesErrorHandler(VscoUserProfileArticlesRecyclerViewPresenter presenter,
                         PullToRefreshLayout pullToRefreshLayout) {
        this.presenter = presenter;
        layout = pullToRefreshLayout;
    }

    @Override
    public final void prepareToHandleError() {
        // A null layout is allowed; only a supplied layout has its refresh animation stopped.
        if (layout != null) {
            layout.onRefreshingComplete();
        }
        presenter.journalView.hideLoadingSpinner();
        // Without this reset the model would keep reporting an articles request in progress.
        presenter.profileModel.setIsPullingArticles(false);
    }

    @Override
    public final void handleHttpError(ApiResponse apiResponse) {
        if (apiResponse.hasErrorMessage()) {
            presenter.journalView
                    .showErrorMessage(apiResponse.getMessage());
        } else {
            presenter.journalView.showErrorMessage(
                    presenter.journalView.getContext().getString(R.string.grid_error_downloading));
        }
    }

    @Override
    public final void handleNetworkError(RetrofitError networkError) {
        // The network error itself is not inspected; null is passed on, so this gives the same
        // message as an unexpected error.
        handleUnexpectedError(null);
    }

    @Override
    public final void handleUnexpectedError(Throwable unexpectedError) {
        presenter.journalView.showErrorMessage(
                presenter.journalView.getContext().getString(R.string.error_network_failed));
    }
}
