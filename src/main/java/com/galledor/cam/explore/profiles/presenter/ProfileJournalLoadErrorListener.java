/*
 * Error callback for a profile journal page request, tied to the journal presenter and an optional
 * pull-to-refresh layout. prepareToHandleError resets the shared loading state: it ends any
 * refresh, hides the spinner, clears the articles pulling flag and shows the error state. The
 * other three handlers each report one kind of failure: a server message, the no-internet view, or
 * a generic network-failure string.
 */
package com.galledor.cam.explore.profiles.presenter;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

import com.galledor.cam.R;

import retrofit.RetrofitError;

/**
 * Handle errors from the network
 */
final class ProfileJournalLoadErrorListener extends VsnError {

    final UserProfileJournalPresenter presenter;
    /**
     * Null unless the request was started by a pull-to-refresh.
     */
    final PullToRefreshLayout refreshLayout;

    ProfileJournalLoadErrorListener(UserProfileJournalPresenter presenter, PullToRefreshLayout refreshLayout) {
        this.presenter = presenter;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void prepareToHandleError() {
        //There was an issue with the network request so stop the refresh layouts from requesting
        if (refreshLayout != null) {
            refreshLayout.onRefreshingComplete();
        }
        presenter.view.hideLoadingSpinner();
        // Clearing the flag lets a later article page request start again.
        presenter.model.setIsPullingArticles(false);
        presenter.view.showErrorState(true);
    }

    @Override
    public final void handleHttpError(ApiResponse apiResponse) {
        // An HTTP error without a message shows nothing beyond the error state.
        if (apiResponse.hasErrorMessage()) {
            presenter.view.showErrorMessage(apiResponse.getMessage());
        }
    }

    @Override
    public final void handleNetworkError(RetrofitError retrofitError) {
        presenter.view.showNoInternetView(true);
    }

    @Override
    public final void handleUnexpectedError(Throwable throwable) {
        // The message text comes from the error_network_failed string resource, looked up through
        // the view's Context.
        presenter.view.showErrorMessage(presenter.view.getContext().getString(R.string.error_network_failed));
    }
}
