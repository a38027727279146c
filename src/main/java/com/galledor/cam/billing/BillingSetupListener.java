/*
 * Receives the result of billing setup from IabHelper and records it in the shared isSetUp flag on
 * InAppBillingController. Only a successful setup goes on to an inventory query.
 */
package com.galledor.cam.billing;

import com.galledor.logging.C;
import com.galledor.cam.billing.util.IabHelper;
import com.galledor.cam.billing.util.IabResult;

final class BillingSetupListener implements IabHelper.OnIabSetupFinishedListener {

    BillingSetupListener(InAppBillingController controller) {

        this.controller = controller;
    }

    final InAppBillingController controller;

    @Override
    public final void onIabSetupFinished(IabResult result) {

        if (!result.isSuccess()) {
            C.e(InAppBillingController.LOG_TAG,
                            String.format("There was a problem setting up billing. " +
                                          "The Google In-App Billing API Version 3 may not be " +
                                          "supported on this device: %s. We are going to hide " +
                                          "all priced products in the store.", result.toString()));
            // InventoryQueryListener reads this flag when a query finishes, and while it is false
            // it leaves every price untouched.
            controller.isSetUp = false;
        } else {
            // The flag is set before queryInventory is called because InventoryQueryListener
            // checks it when that query completes.
            controller.isSetUp = true;
            controller.queryInventory();
        }
    }
}
