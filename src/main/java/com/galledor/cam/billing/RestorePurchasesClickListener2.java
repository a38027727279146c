/*
 * A click handler that asks the store activity's billing controller to restore purchases,
 * whichever view was clicked.
 */
package com.galledor.cam.billing;

import android.view.View;

final class RestorePurchasesClickListener2 implements View.OnClickListener
{
    final StoreActivity activity;

    RestorePurchasesClickListener2(StoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.billingController.restorePurchases();
    }
}
