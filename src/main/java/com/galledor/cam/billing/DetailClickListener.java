/*
 * Binds one store product to a click handler, so tapping the view asks the store activity to open
 * that product's detail screen.
 */
package com.galledor.cam.billing;

import android.view.View;

final class DetailClickListener implements View.OnClickListener
{
    final StoreActivity activity;
    final StoreProductModel model;

    DetailClickListener(StoreActivity activity, StoreProductModel model)
    {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onClick(View v)
    {
        activity.startDetailActivity(model);
    }
}
