/*
 * Turns a failed request from the collection selection menu into a message on the presenter's
 * view. An HTTP error uses the server's own message when the response carries one. Network errors,
 * unexpected errors and HTTP errors without a message all show the generic network-failure string
 * from resources.
 */
package com.galledor.cam.explore.profiles.presenter;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.R;

import retrofit.RetrofitError;

final class CollectionSelectionError extends VsnError {
    final UserProfileCollectionPresenter presenter;

    /**
     * The view is read through the presenter each time an error arrives, so the presenter's view
     * must still be set when a callback fires.
     */
    CollectionSelectionError(UserProfileCollectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleHttpError(ApiResponse error) {
        String errorMessage = error.hasErrorMessage() ? error.getMessage() : presenter.view.getContext().getResources().getString(R.string.error_network_failed);
        presenter.view.showErrorMessage(errorMessage);
    }

    @Override
    public final void handleNetworkError(RetrofitError error) {
        String errorMessage = presenter.view.getContext().getResources().getString(R.string.error_network_failed);
        presenter.view.showErrorMessage(errorMessage);
    }

    @Override
    public final void handleUnexpectedError(Throwable error) {
        String errorMessage = presenter.view.getContext().getResources().getString(R.string.error_network_failed);
        presenter.view.showErrorMessage(errorMessage);
    }
}
