/*
 * Once the billing controller's custom inventory query has finished, this asks the same
 * controller, held by the support activity, to restore purchases.
 */
package com.galledor.cam.settings;

import com.galledor.cam.billing.InAppBillingController;

final class RestorePurchasesListener implements InAppBillingController.CustomQueryInventoryFinishedListener {
    RestorePurchasesListener (SettingsSupportActivity target) {
        this.target = target;
    }

    @Override
    public final void onCustomQueryInventoryFinished() {
        target.billingController.restorePurchases();
    }

    final SettingsSupportActivity target;
}
