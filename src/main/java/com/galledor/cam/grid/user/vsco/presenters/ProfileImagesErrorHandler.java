package com.galledor.cam.grid.user.vsco.presenters;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

import com.galledor.cam.R;

import retrofit.RetrofitError;

/**
 * When the user grid api either fails, or errors, invoking this class will handle the error
 * It may be a network failure, or a malformed request
 */
final class ProfileImagesErrorHandler extends VsnError {

    final VscoUserProfileRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    /**
     * @param presenter The profile presenter to handle user interactions with the profile
     * @param pullToRefreshLayout The view that contains, and should refresh on scroll, the profile
     */
    ProfileImagesErrorHandler(VscoUserProfileRecyclerViewPresenter presenter,
                              PullToRefreshLayout pullToRefreshLayout) {
        this.presenter = presenter;
        layout = pullToRefreshLayout;
    }

    /**
     * Resets loading state after a failed images request: ends the refresh animation if there is
     * one, hides the spinner and clears the pulling-images flag.
     */
    @Override
    public final void prepareToHandleError() {
        // layout may be null, and then there is no refresh animation to end.
        if (layout != null) {
            layout.onRefreshingComplete();
        }
        presenter.recyclerView.hideLoadingSpinner();
        presenter.profileModel.setIsPullingImages(false);
    }

    @Override
    public final void handleHttpError(ApiResponse apiResponse) {
        // The server's own message is preferred, with generic download-error text as the fallback.
        if (apiResponse.hasErrorMessage()) {
            presenter.recyclerView
                    .showErrorMessage(apiResponse.getMessage());
        } else {
            presenter.recyclerView.showErrorMessage(
                    presenter.recyclerView.getContext().getString(R.string.grid_error_downloading));
        }
    }

    /**
     * A network failure shows the same text as an unexpected error; the RetrofitError is not read.
     */
    @Override
    public final void handleNetworkError(RetrofitError networkError) {
        handleUnexpectedError(null);
    }

    @Override
    public final void handleUnexpectedError(Throwable unexpectedError) {
        presenter.recyclerView.showErrorMessage(
                presenter.recyclerView.getContext().getString(R.string.error_network_failed));
    }
}
