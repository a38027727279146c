/*
 * Turns failures of CollectorsListFragment's collections-list request into an error window on the
 * fragment's activity, and dismissing it leaves through FragmentErrorDismissListener. HTTP errors
 * choose, in order, the server's message, a sign-in-again string for media_authentication_error,
 * or a generic list error. Network and unexpected failures both show the network-failed string.
 */
package com.galledor.cam.detail.collections;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

import retrofit.RetrofitError;

final class FragmentCollectionsErrorListener extends VsnError
{
    final CollectorsListFragment fragment;

    FragmentCollectionsErrorListener(final CollectorsListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void handleHttpError(final ApiResponse apiResponse)
    {
        if (apiResponse.hasErrorMessage()) {
            Utility.showErrorMessage(apiResponse.getMessage(), this.fragment.getActivity(),
                    new FragmentErrorDismissListener(fragment));
        } else if (apiResponse.getErrorType().equals("media_authentication_error")) {
            // fragment.getString needs the fragment to be attached to a context when the error
            // arrives.
            Utility.showErrorMessage(
                    fragment.getString(R.string.collections_list_sign_in_again),
                    this.fragment.getActivity(), new FragmentErrorDismissListener(fragment));
        } else {
            Utility.showErrorMessage(
                    fragment.getString(R.string.collections_list_error_message),
                    this.fragment.getActivity(), new FragmentErrorDismissListener(fragment));
        }
    }

    @Override
    public final void handleNetworkError(final RetrofitError error)
    {
        // Network errors reuse the unexpected-error message, which never reads the null throwable.
        this.handleUnexpectedError(null);
    }

    @Override
    public final void handleUnexpectedError(final Throwable throwable)
    {
        Utility.showErrorMessage(
                fragment.getString(R.string.error_network_failed),
                this.fragment.getActivity(), new FragmentErrorDismissListener(fragment));

    }
}
