/*
 * Handles the server's reply to a restore-purchases verification. Success hands the returned
 * output to the controller's download task. Failure hides the shared progress dialog and shows the
 * restore-verification-failed message. It shares the dialog and the download path with the
 * purchase check and fulfillment listeners.
 */
package com.galledor.cam.billing;

import com.galledor.logging.C;
import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

import org.json.JSONObject;

final class RestorePurchasesListener implements NetworkTaskWrapper.OnCompleteListener {

    RestorePurchasesListener(InAppBillingController controller) {

        this.controller = controller;
    }

    final InAppBillingController controller;

    @Override
    public final void onComplete(JSONObject output) {

        C.i(InAppBillingController.LOG_TAG, String.format(
                "Restore purchases verification succeeded: %s. Downloading xrays.",
                output.toString()));
        // Null is passed for the event because a restore is not a new purchase; the purchase paths
        // pass a downloaded event.
        controller.startDownloadTask(output, null);
    }

    @Override
    public final void onError(NetworkResult result, JSONObject output) {

        // On error the output may be null, so it is logged as an empty string rather than
        // dereferenced.
        C.e(
                InAppBillingController.LOG_TAG,
                String.format("Restoring purchases failed: %s",
                        output == null ? "" : output.toString())
        );
        // No download task starts on this path, so the dialog is hidden here before the error
        // message is shown.
        controller.downloadProgressDialog.hide();
        Utility.showErrorMessage(
                controller.activity.getString(R.string.vsco_api_restore_verification_failed),
                controller.activity
        );
    }
}
