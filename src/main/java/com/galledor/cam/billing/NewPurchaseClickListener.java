/*
 * Binds one product to a click handler that hands it to the new store activity's billing
 * controller to handle as a purchase click.
 */
package com.galledor.cam.billing;

import android.view.View;

final class NewPurchaseClickListener implements View.OnClickListener
{
    final StoreActivityNew activity;
    final StoreProductModel model;

    NewPurchaseClickListener(StoreActivityNew san, StoreProductModel model)
    {
        this.activity = san;
        this.model = model;
    }

    @Override
    public final void onClick(View v) { activity.billingController.handlePurchaseClick(model); }
}
