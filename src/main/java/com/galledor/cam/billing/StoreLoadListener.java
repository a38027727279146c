/*
 * Handles the store data request. On success it parses status text and product models from the
 * JSON and starts an inventory query for them, and StoreInventoryListener finishes the work. On
 * error it clears the loading UI and shows an error window that closes the activity when
 * dismissed.
 */
package com.galledor.cam.billing;

import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.utility.Utility;

import java.util.List;

import com.galledor.cam.R;

import org.json.JSONObject;

final class StoreLoadListener implements NetworkTaskWrapper.OnCompleteListener
{
    final StoreActivity activity;

    StoreLoadListener(StoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onComplete(JSONObject result)
    {
        activity.statusCopyMapper.parseStatusCopyJson(result);
        // The screen width is passed into model parsing along with the JSON.
        List<StoreProductModel> newModels = StoreProductModel.parseStoreProductModelsFromJson(result, Utility.getScreenWidth(activity));
        // The listener must be set before the query starts so the finished query is delivered to
        // it; it unregisters itself once done.
        activity.billingController.setCustomQueryInventoryFinishedListener(activity.inventoryListener);
        activity.billingController.queryInventoryForStoreProductModels(newModels);
    }

    @Override
    public final void onError(NetworkTaskInterface.NetworkResult result, JSONObject errorObj)
    {
        activity.hideLoadingIndicators();
        // Pull-to-refresh is hidden only while it is refreshing.
        if (activity.pullToRefreshController.isRefreshing())
        {
            activity.pullToRefreshController.hidePullToRefresh();
        }
        Utility.showErrorMessage(
                activity.getResources().getString(R.string.store_error_loading_store), activity, new StoreErrorDismissListener(this)
        );
    }
}
