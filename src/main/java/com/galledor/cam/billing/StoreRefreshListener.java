/*
 * When the pull-to-refresh controller reports a refresh, shows loading on the pull-to-refresh bar
 * and reloads the store products. StoreProductsLoadListener hides that bar again on error.
 */
package com.galledor.cam.billing;

import com.galledor.cam.custom_views.rainbowloadingspinner.RainbowLoadingBarHelper;
import com.galledor.cam.utility.CustomPullToRefreshController;

final class StoreRefreshListener implements CustomPullToRefreshController.RefreshingListener {

    StoreRefreshListener(StoreActivityNew activity) {

        this.activity = activity;
    }

    final StoreActivityNew activity;

    @Override
    public final void onRefresh() {

        RainbowLoadingBarHelper.showLoading(activity.pullToRefreshBar, true);
        activity.loadStoreProducts();
    }
}
