/*
 * Click handler for the bottom purchase button; the controller passes the product model to the
 * billing controller to start the purchase.
 */
package com.galledor.cam.billing.detail;

import android.view.View;

final class PurchaseClickListener implements View.OnClickListener
{
    final StoreDetailView view;
    final StoreDetailController controller;

    PurchaseClickListener(
            final StoreDetailView view,
            final StoreDetailController controller)
    {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public final void onClick(final View v)
    {
        controller.handlePurchaseClick();
    }
}
