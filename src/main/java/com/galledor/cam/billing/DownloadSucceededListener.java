/*
 * Reacts to a finished product download by having the store activity rebuild its bottom options,
 * the same call a pull-to-refresh makes.
 */
package com.galledor.cam.billing;

final class DownloadSucceededListener implements DownloadTask.DownloadProductSucceededListener {
    final StoreActivity activity;
    DownloadSucceededListener(StoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDownloadProductSucceeded()
    {
        activity.initializeBottomOptions();
    }
}
