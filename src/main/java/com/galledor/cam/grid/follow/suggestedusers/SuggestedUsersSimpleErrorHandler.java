/*
 * Shows the generic network-failure string, taken from the activity's resources, whenever the
 * SimpleVsnError base class calls prepareToHandleError, whatever the error was.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.app.Activity;

import co.galledor.vsn.SimpleVsnError;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class SuggestedUsersSimpleErrorHandler extends SimpleVsnError {
    final SuggestedUsersRecyclerViewPresenter presenter;
    final Activity activity;

    SuggestedUsersSimpleErrorHandler(SuggestedUsersRecyclerViewPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    protected final void prepareToHandleError() {
        // The string comes from the activity's resources, so it follows the current locale.
        Utility.showErrorMessage(activity.getResources().getString(R.string.error_network_failed), activity);
    }
}
