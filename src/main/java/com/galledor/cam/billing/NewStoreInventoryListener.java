/*
 * Runs when the billing controller finishes an inventory query for the new store screen. It
 * updates product status and gives the resulting models to the navigation, the visible list and
 * the find-preset fragment, then hides both loading bars and pull-to-refresh. At the end it
 * unregisters itself, so a later query reaches it only if it is registered again.
 */
package com.galledor.cam.billing;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;

import com.galledor.cam.custom_views.rainbowloadingspinner.RainbowLoadingBarHelper;

import java.util.List;

final class NewStoreInventoryListener implements InAppBillingController.CustomQueryInventoryFinishedListener
{
    final StoreActivityNew activity;

    NewStoreInventoryListener(StoreActivityNew san) { this.activity = san; }

    @Override
    public final void onCustomQueryInventoryFinished()
    {
        activity.billingController.updateStoreProductModelsAfterInventoryQuery(activity.statusCopyMapper);
        List<StoreProductModel> newModels = activity.billingController.getStoreProductModelsCopy();
        activity.setListForNavAndFindPreset(newModels);
        RainbowLoadingBarHelper.hideLoading(activity.pullToRefreshBar, true);
        RainbowLoadingBarHelper.hideLoading(activity.loadingBar, false);
        activity.pullToRefreshController.hidePullToRefresh();
        ((ArrayAdapter<StoreProductModel>)((HeaderViewListAdapter)activity.listView.getAdapter()).getWrappedAdapter()).clear();
        // The wrapped ArrayAdapter is cleared just before this, so the new models replace the old
        // entries instead of being appended. The cast requires the list view's adapter to be a
        // HeaderViewListAdapter.
        activity.addListForVisibleStoreList(newModels);
        if(activity.findPresetFragment != null)
        {
            activity.findPresetFragment.clearListView();
            activity.findPresetFragment.addPresetsToListView(newModels);
            // An empty fragment list hides the find-preset footer; a non-empty list does not make
            // the footer visible again here.
            if(activity.findPresetFragment.isEmpty())
            {
                activity.findPresetFooter.setVisibility(View.GONE);
            }
        }
        // The list is shown only after its contents are in place.
        activity.listView.setVisibility(View.VISIBLE);
        activity.billingController.setCustomQueryInventoryFinishedListener(null);
    }
}
