/*
 * Handles a failed call through the SimpleVsnError hook by showing a dialog with the free-pack
 * failure string. FreePackDialogListener later reads this handler's controller and activity to act
 * on the user's answer.
 */
package com.galledor.cam.grid.signin;

import android.app.Activity;

import co.galledor.vsn.SimpleVsnError;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class FreePackApiErrorHandler extends SimpleVsnError {

    final SignInParentController controller;
    final Activity activity;

    FreePackApiErrorHandler(final SignInParentController controller, final Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    protected final void prepareToHandleError() {
        Utility.showDialog(
                activity.getString(R.string.free_pack_campaign_api_call_failed),
                activity,
                new FreePackDialogListener(this)
        );
    }
}
