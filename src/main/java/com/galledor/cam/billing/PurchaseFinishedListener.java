/*
 * Handles the result of a Google Play purchase. It logs the outcome and ends the controller's
 * pending purchase analytics event as FAILURE or SUCCESS. On success it also re-queries the
 * inventory and starts fulfilling the purchase.
 */
package com.galledor.cam.billing;

import com.galledor.logging.C;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.AnalyticsUserManager;
import com.galledor.cam.analytics.events.AttemptEvent;
import com.galledor.cam.billing.util.IabHelper;
import com.galledor.cam.billing.util.IabResult;
import com.galledor.cam.billing.util.Purchase;

import java.util.Date;

final class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener
{
    /**
     * This listener reads the controller's purchaseEvent and activity directly, and calls
     * queryInventory and startPurchaseFulfillment on it.
     */
    final InAppBillingController billingController;

    PurchaseFinishedListener(InAppBillingController controller)
    {
        billingController = controller;
    }

    @Override
    public final void onIabPurchaseFinished(IabResult iabResult, Purchase purchase, String productId)
    {
        C.i(InAppBillingController.LOG_TAG, String.format("Finished purchase through Google Play. Result: %s (%d)", iabResult.getMessage(), iabResult.getResponse()));
        // On failure nothing is refreshed or fulfilled. Only logging happens, plus a tracked
        // FAILURE event when an event is pending.
        if (iabResult.isFailure())
        {
            C.e(InAppBillingController.LOG_TAG, String.format("Purchase through Google Play failed: %s (%d)", iabResult.getMessage(), iabResult.getResponse()));
            // -1005: purchase cancelled by the user, not tracked as a failure
            if (billingController.purchaseEvent != null &&
                iabResult.getResponse() != -1005)
            {
                // The error code and message are attached before stop, so the tracked event
                // carries them.
                billingController.purchaseEvent.addErrorProperties(iabResult.getResponse(), iabResult.getMessage());
                A.with(billingController.activity).track(billingController.purchaseEvent.stop(AttemptEvent.Result.FAILURE));
            }
        }
        else
        {
            C.i(InAppBillingController.LOG_TAG, String.format("Purchase success: %s", productId));
            // With no pending event the success is neither tracked nor sent to Segment, but the
            // inventory query and fulfillment below still run.
            if(billingController.purchaseEvent != null)
            {
                A.with(billingController.activity).track(billingController.purchaseEvent.stop(AttemptEvent.Result.SUCCESS));
                // new Date reads getPurchaseTime() as milliseconds since the epoch.
                AnalyticsUserManager.sendPurchaseDetailToSegment(billingController.activity,productId,new Date(purchase.getPurchaseTime()));
            }
            // The inventory is re-queried before fulfillment starts, on every successful purchase.
            billingController.queryInventory();
            billingController.startPurchaseFulfillment(purchase);
        }
    }
}
