/*
 * Turns failures of the collections-list request made by CollectorsListActivity into an error
 * window, and dismissing that window leaves the activity. HTTP errors choose a message in this
 * order: the server's own message if one is present, then a sign-in-again string for the
 * media_authentication_error type, otherwise a generic list error. Network and unexpected failures
 * share one network-failed message.
 */
package com.galledor.cam.detail.collections;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

import retrofit.RetrofitError;

final class CollectionsListErrorListener extends VsnError
{
    final CollectorsListActivity activity;

    CollectionsListErrorListener(final CollectorsListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleHttpError(final ApiResponse apiResponse)
    {
        if (apiResponse.hasErrorMessage()) {
            Utility.showErrorMessage(apiResponse.getMessage(), this.activity,
                    new ActivityErrorDismissListener(activity));
        } else if (apiResponse.getErrorType().equals("media_authentication_error")) {
            Utility.showErrorMessage(
                    activity.getString(R.string.collections_list_sign_in_again),
                    this.activity, new ActivityErrorDismissListener(activity));
        } else {
            Utility.showErrorMessage(
                    activity.getString(R.string.collections_list_error_message),
                    this.activity, new ActivityErrorDismissListener(activity));
        }
    }

    @Override
    public final void handleNetworkError(final RetrofitError error)
    {
        // Network errors get no separate handling and reuse the unexpected-error path. Passing a
        // null throwable is harmless because that method never reads it.
        this.handleUnexpectedError(null);
    }

    @Override
    public final void handleUnexpectedError(final Throwable throwable)
    {
        Utility.showErrorMessage(
                activity.getString(R.string.error_network_failed),
                this.activity, new ActivityErrorDismissListener(activity));

    }
}
