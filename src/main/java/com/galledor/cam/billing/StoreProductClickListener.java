/*
 * Calls openProductDetail on the activity with the product model fixed at construction whenever
 * its view is clicked.
 */
package com.galledor.cam.billing;

import android.view.View;

final class StoreProductClickListener implements View.OnClickListener {

    StoreProductClickListener(StoreActivityNew activity, StoreProductModel model) {

        this.activity = activity;
        this.model = model;
    }

    final StoreActivityNew activity;

    final StoreProductModel model;

    @Override
    public final void onClick(View view) {

        activity.openProductDetail(model);
    }
}
