/*
 * Handles the result of an inventory query for InAppBillingController. When billing is set up and
 * the query returns an inventory, it stores the inventory on the controller and copies each known
 * SKU's price onto the matching store product model. The not-set-up and failure paths skip prices
 * and go straight to notifyCustomQueryInventoryFinished.
 */
package com.galledor.cam.billing;

import com.galledor.logging.C;
import com.galledor.cam.billing.util.IabHelper;
import com.galledor.cam.billing.util.IabResult;
import com.galledor.cam.billing.util.Inventory;

final class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {

    InventoryQueryListener(InAppBillingController controller) {

        this.controller = controller;
    }

    final InAppBillingController controller;

    @Override
    public final void onQueryInventoryFinished(IabResult result, Inventory inv) {

        // When setup failed, the result is ignored entirely, but the custom listener is still told
        // that the query is over.
        if (!controller.isSetUp) {
            controller.notifyCustomQueryInventoryFinished();
        } else {
            C.i(InAppBillingController.LOG_TAG,
                           String.format("Query inventory occurred. Result: %s",
                                         result.getMessage()));

            if (result.isFailure()) {
                // Handle failure here.
                C.e(
                        InAppBillingController.LOG_TAG,
                        String.format(
                                "Failed to query inventory:  %s",
                                result
                        )
                );
                controller.notifyCustomQueryInventoryFinished();
            } else if (inv != null) {
                controller.inventory = inv;
                // The loop synchronizes on the controller's model list, so it holds the same lock
                // as any other code that synchronizes on that list while changing it.
                synchronized (controller.storeProductModels) {
                    for (StoreProductModel storeProductModel : controller.storeProductModels) {
                        // A model whose SKU has no details keeps its current price. For example,
                        // with models for SKUs a and b where only a has details, only a's price is
                        // set.
                        if (controller.inventory.hasDetails(storeProductModel.getSku())) {
                            storeProductModel.setPrice(controller.inventory
                                    .getSkuDetails(storeProductModel.getSku()).getPrice());
                        }
                    }
                }
                controller.notifyCustomQueryInventoryFinished();
            }
        }
    }
}
