/*
 * Binds one product to a click handler that passes it to StoreActivity's billing controller as a
 * purchase click, like NewPurchaseClickListener does for StoreActivityNew.
 */
package com.galledor.cam.billing;

import android.view.View;

final class PurchaseClickListener implements View.OnClickListener
{
    final StoreActivity activity;
    final StoreProductModel model;

    PurchaseClickListener(StoreActivity activity, StoreProductModel model)
    {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onClick(View v)
    {
        activity.billingController.handlePurchaseClick(model);
    }
}
