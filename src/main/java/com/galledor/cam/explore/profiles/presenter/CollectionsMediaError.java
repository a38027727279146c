/*
 * Error callback for loading a page of collection media. prepareToHandleError resets the shared
 * loading state: it ends any pull-to-refresh, hides the spinner, clears the pulling flag and hides
 * the error state. The type-specific handlers decide what to show: the server message, the
 * no-internet view, or the generic failure text.
 */
package com.galledor.cam.explore.profiles.presenter;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

import com.galledor.cam.R;

import retrofit.RetrofitError;

final class CollectionsMediaError extends VsnError {
    final UserProfileCollectionPresenter presenter;
    final PullToRefreshLayout layout;

    CollectionsMediaError(UserProfileCollectionPresenter presenter, PullToRefreshLayout layout) {
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public final void prepareToHandleError() {
        // The layout is null when the load was started without pull-to-refresh. Such a load shows
        // the loading spinner instead.
        if (layout != null) {
            layout.onRefreshingComplete();
        }
        presenter.view.hideLoadingSpinner();
        // Clearing the flag lets getIsPulling report idle again, so a later page or refresh can
        // start.
        presenter.model.setIsPullingCollections(false);
        presenter.view.showErrorState(false);
    }

    @Override
    public final void handleHttpError(ApiResponse error) {
        // An HTTP error without a message shows nothing beyond the reset done in
        // prepareToHandleError.
        if (error.hasErrorMessage()) {
            presenter.view.showErrorMessage(error.getMessage());
        }
    }

    @Override
    public final void handleNetworkError(RetrofitError error) {
        presenter.view.showNoInternetView(true);
    }

    @Override
    public final void handleUnexpectedError(Throwable error) {
        presenter.view.showErrorMessage(presenter.view.getContext().getString(R.string.error_network_failed));
    }
}
