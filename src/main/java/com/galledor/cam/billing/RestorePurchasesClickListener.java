package com.galledor.cam.billing;

import android.view.View;

/**
 * Hands any click to restorePurchases on the activity's billingController, so that controller must
 * be set before a click arrives.
 */
final class RestorePurchasesClickListener implements View.OnClickListener {

    RestorePurchasesClickListener(StoreActivityNew activity) {

        this.activity = activity;
    }

    final StoreActivityNew activity;

    @Override
    public final void onClick(View view) {

        activity.billingController.restorePurchases();
    }
}
