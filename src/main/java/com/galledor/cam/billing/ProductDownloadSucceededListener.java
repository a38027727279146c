/*
 * After a product download succeeds, reloads the store products through the activity, the same
 * call that the refresh and retry listeners make.
 */
package com.galledor.cam.billing;

final class ProductDownloadSucceededListener implements DownloadTask.DownloadProductSucceededListener {

    ProductDownloadSucceededListener(StoreActivityNew activity) {

        this.activity = activity;
    }

    final StoreActivityNew activity;

    @Override
    public final void onDownloadProductSucceeded() {

        activity.loadStoreProducts();
    }
}
