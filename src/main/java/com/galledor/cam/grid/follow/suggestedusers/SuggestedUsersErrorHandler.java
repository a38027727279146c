/*
 * Turns a failed request into an error message shown on the given activity. An HTTP error whose
 * type is session_expired gets the sign-in-again string, and any other HTTP error shows the
 * server's own message when there is one. Network errors, and HTTP errors without a message, fall
 * through to handleUnexpectedError, which shows the generic network-failure string.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.app.Activity;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

import retrofit.RetrofitError;

final class SuggestedUsersErrorHandler extends VsnError {
    final SuggestedUsersRecyclerViewPresenter presenter;
    final Activity activity;

    SuggestedUsersErrorHandler(SuggestedUsersRecyclerViewPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void handleHttpError(ApiResponse response) {
        if ("session_expired".equals(response.getErrorType())) {
            Utility.showErrorMessage(activity.getString(R.string.grid_search_sign_in_again), activity);
        } else if (response.hasErrorMessage()) {
            Utility.showErrorMessage(response.getMessage(), activity);
        } else {
            // Passing null is harmless here because handleUnexpectedError never reads its
            // argument.
            handleUnexpectedError(null);
        }
    }

    @Override
    public final void handleNetworkError(RetrofitError e) {
        handleUnexpectedError(null);
    }

    @Override
    public final void handleUnexpectedError(Throwable e) {
        Utility.showErrorMessage(activity.getString(R.string.error_network_failed), activity);
    }
}
