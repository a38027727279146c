/*
 * Handles the result of the store products request. On success, it parses status copy and then
 * product models for the screen width, installs the activity's inventory listener, asks the
 * billing controller to query prices for those models and clears the error state. On error, it
 * closes an active pull-to-refresh and shows the error state.
 */
package com.galledor.cam.billing;

import com.galledor.cam.custom_views.rainbowloadingspinner.RainbowLoadingBarHelper;
import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.utility.Utility;

import java.util.List;

import org.json.JSONObject;

final class StoreProductsLoadListener implements NetworkTaskWrapper.OnCompleteListener {

    StoreProductsLoadListener(StoreActivityNew activity) {

        this.activity = activity;
    }

    final StoreActivityNew activity;

    @Override
    public final void onComplete(JSONObject jsonOutput) {

        activity.statusCopyMapper.parseStatusCopyJson(jsonOutput);
        final List<StoreProductModel> models = StoreProductModel.parseStoreProductModelsFromJson(jsonOutput,
                Utility.getScreenWidth(activity));
        // The listener is set before the query starts, so the query's completion notice reaches
        // the activity's inventory listener.
        activity.billingController.setCustomQueryInventoryFinishedListener(activity.inventoryListener);
        activity.billingController.queryInventoryForStoreProductModels(models);
        activity.showErrorState(false);
    }

    @Override
    public final void onError(NetworkResult networkResult, JSONObject errorJsonObject) {

        // Only a pull-to-refresh in progress is closed here; nothing in this method hides any
        // other loading bar.
        if (activity.pullToRefreshController.isRefreshing()) {

            RainbowLoadingBarHelper.hideLoading(activity.pullToRefreshBar, true);
            activity.pullToRefreshController.hidePullToRefresh();
        }

        activity.showErrorState(true);
    }
}
