/*
 * Error callback that one header delegate shares across its follow and unfollow requests; on any
 * failure it shows the network-failure string as an error message.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.app.Activity;

import co.galledor.vsn.SimpleVsnError;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class NetworkErrorHandler extends SimpleVsnError {
    final UserProfileInfoCardAdapterDelegate delegate;

    NetworkErrorHandler(UserProfileInfoCardAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected final void prepareToHandleError() {
        String errorMsg = delegate.layoutInflater.getContext().getResources().getString(R.string.error_network_failed);
        // The inflater's context must be an Activity, or this cast throws.
        Utility.showErrorMessage(errorMsg, (Activity) delegate.layoutInflater.getContext());
    }
}
