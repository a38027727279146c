/*
 * Handles the server's reply to a fulfillment request for a completed Purchase. On success, it
 * records an Adjust event with the same token that the purchase check uses and starts the download
 * task with a downloaded event for the purchase's SKU. On failure, it hides the progress dialog
 * and shows the cannot-verify-purchase message, with no fallback flow.
 */
package com.galledor.cam.billing;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.galledor.logging.C;
import com.galledor.cam.billing.util.Purchase;
import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

import org.json.JSONObject;

final class PurchaseFulfillmentListener implements NetworkTaskWrapper.OnCompleteListener {

    PurchaseFulfillmentListener(InAppBillingController controller, Purchase purchase) {

        this.controller = controller;
        this.purchase = purchase;
    }

    final InAppBillingController controller;

    /**
     * Only the SKU of the purchase is read here, for logging and for the downloaded event.
     */
    final Purchase purchase;

    @Override
    public final void onComplete(JSONObject output) {

        C.i(InAppBillingController.LOG_TAG,
                       String.format("Purchase fulfillment for \"%s\" succeeded: %s. Downloading xrays.",
                                     purchase.getSku(), output.toString()));

        Adjust.trackEvent(new AdjustEvent("ivlbxj"));

        // The downloaded event is built from this purchase's SKU.
        controller.startDownloadTask(output, controller.createDownloadedEvent(purchase.getSku()));
    }

    @Override
    public final void onError(NetworkResult result, JSONObject output) {

        // The output may be null on error, so it is logged as an empty string instead of being
        // dereferenced.
        C.e(InAppBillingController.LOG_TAG, String.format(
                "Purchase fulfillment verification failed: %s",
                        output == null ? "" : output.toString())
        );
        controller.downloadProgressDialog.hide();
        Utility.showErrorMessage(
                controller.activity.getString(R.string.store_error_cannot_verify_purchase),
                controller.activity
        );
    }
}
