/*
 * Runs when the billing controller's inventory query ends. It updates product status from the
 * status copy mapper and refreshes the navigation, the visible store list and the find-preset
 * fragment with the models, then hides the loading UI. StoreLoadListener registers it just before
 * the query, and it removes itself at the end.
 */
package com.galledor.cam.billing;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;

import java.util.List;

final class StoreInventoryListener implements InAppBillingController.CustomQueryInventoryFinishedListener
{
    final StoreActivity activity;

    StoreInventoryListener(StoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCustomQueryInventoryFinished()
    {
        activity.billingController.updateStoreProductModelsAfterInventoryQuery(activity.statusCopyMapper);
        List<StoreProductModel> newModels = activity.billingController.getStoreProductModelsCopy();
        activity.setListForNavAndFindPreset(newModels);
        // Loading indicators are hidden before the list is rebuilt and shown.
        activity.hideLoadingIndicators();
        activity.pullToRefreshController.hidePullToRefresh();
        ((ArrayAdapter<StoreProductModel>)((HeaderViewListAdapter)activity.listView.getAdapter()).getWrappedAdapter()).clear();
        // The wrapped ArrayAdapter is cleared just before this, so the models replace the old
        // list. The cast requires the list view's adapter to be a HeaderViewListAdapter.
        activity.addListForVisibleStoreList(newModels);
        if(activity.findPresetFragment != null)
        {
            activity.findPresetFragment.clearListView();
            activity.findPresetFragment.addPresetsToListView(newModels);
            // An empty fragment list hides the find-preset footer; nothing here shows it again.
            if(activity.findPresetFragment.isEmpty())
            {
                activity.findPresetFooter.setVisibility(View.GONE);
            }
        }
        // The list is made visible only after its contents are in place.
        activity.listView.setVisibility(View.VISIBLE);
        activity.billingController.setCustomQueryInventoryFinishedListener(null);
    }
}
