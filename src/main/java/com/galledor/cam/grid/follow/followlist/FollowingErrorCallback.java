/*
 * Reports failures of a following fetch through the fetcher's presenter. An HTTP error uses the
 * server's message when there is one, else the generic following-loading error string. Network and
 * unexpected errors both show the network-failure string.
 */
package com.galledor.cam.grid.follow.followlist;

import android.app.Activity;
import android.content.Context;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.R;

import retrofit.RetrofitError;

final class FollowingErrorCallback extends VsnError {
    final Context context;
    final FollowingFetcher fetcher;

    FollowingErrorCallback(FollowingFetcher followingFetcher, Context context) {
        fetcher = followingFetcher;
        this.context = context;
    }

    @Override
    public final void handleHttpError(ApiResponse response) {
        if (response.hasErrorMessage()) {
            // The Activity cast means this callback needs an Activity context; any other Context
            // throws ClassCastException here.
            fetcher.presenter.showErrorMessage(response.getMessage(), (Activity) context);
        } else {
            fetcher.presenter.showErrorMessage(context.getString(
                    R.string.following_loading_error), (Activity) context);
        }
    }

    @Override
    public final void handleNetworkError(RetrofitError error) {
        // Delegates with null; handleUnexpectedError ignores the throwable.
        handleUnexpectedError(null);
    }

    @Override
    public final void handleUnexpectedError(Throwable error) {
        fetcher.presenter.showErrorMessage(context.getString(R.string.error_network_failed),
                (Activity) context);
    }
}
