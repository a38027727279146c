/*
 * Handles the server's answer to a purchase check for one SKU. On success, no Play purchase is
 * made: it records an Adjust event and starts the download task with the returned output and a
 * downloaded event for this SKU. On error, the progress dialog is hidden first. If the output
 * carries an error field, the user is sent to launchPurchaseFlow2; any other error shows the
 * cannot-verify message.
 */
package com.galledor.cam.billing;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.galledor.logging.C;
import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

import org.json.JSONObject;

final class PurchaseCheckListener implements NetworkTaskWrapper.OnCompleteListener {

    PurchaseCheckListener(InAppBillingController controller, String sku) {

        this.controller = controller;
        this.sku = sku;
    }

    final InAppBillingController controller;

    /**
     * The SKU fixed at construction is used for logging, for the downloaded event and for the
     * fallback purchase flow.
     */
    final String sku;

    @Override
    public final void onComplete(JSONObject output) {

        C.i(InAppBillingController.LOG_TAG,
                String.format("Purchase check for \"%s\" succeeded: %s. Downloading immediately.",
                              sku, output.toString()));

        Adjust.trackEvent(new AdjustEvent("ivlbxj"));

        controller.startDownloadTask(output, controller.createDownloadedEvent(sku));
    }

    @Override
    public final void onError(NetworkResult result, JSONObject output) {

        controller.downloadProgressDialog.hide();

        // JSONObject.isNull is true both for a missing key and for a JSON null, so either case, or
        // a null output, falls to the generic error branch.
        if (output != null && !output.isNull("error")) {
            C.i(InAppBillingController.LOG_TAG, String.format(
                    "Purchase check for \"%s\" failed: %s. Now trying to purchase through Google Play.",
                    sku, output.toString())
            );
            // The purchase flow starts only after the dialog is hidden, so no progress dialog from
            // the check stays on screen during it.
            controller.launchPurchaseFlow2(sku);
        } else {
            C.e(InAppBillingController.LOG_TAG,
                    String.format("Purchase check call failed: %s",
                            output == null ? "" : output.toString()));
            Utility.showErrorMessage(
                    controller.activity.getString(R.string.store_error_cannot_verify_purchase),
                    controller.activity
            );
        }
    }
}
