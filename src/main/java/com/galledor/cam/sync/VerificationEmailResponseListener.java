/*
 * Network callback for the verification email request. An OK response shows the localized
 * confirmation string as an info message, and any other code shows the response text as an error.
 */
package com.galledor.cam.sync;

import android.app.Activity;

import com.galledor.cam.grid.GridManager.NetworkRequestInterface;
import com.galledor.cam.grid.GridManager.NetworkRequestInterface.ResponseCode;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class VerificationEmailResponseListener implements NetworkRequestInterface {

    final Activity activity;

    VerificationEmailResponseListener(Activity activity) {this.activity = activity;}

    @Override public final void onResponse(ResponseCode code, String responseData) {
        if (code == ResponseCode.OK) {
            Utility.showInfoMessage(activity.getResources().getString(R.string.login_verification_email_sent), activity);
        } else {
            // responseData is displayed as is, so the error text is whatever the request returned
            // with that code.
            Utility.showErrorMessage(responseData, activity);
        }
    }
}
