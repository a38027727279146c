/*
 * Mediates between the detail views, the model and the billing controller. Show and hide requests
 * only change model state, and the observing included presets view does the animating. Purchases,
 * activity results and back presses are delegated to the billing controller, which is built once
 * here with a listener that opens the store after a download.
 */
package com.galledor.cam.billing.detail;

import android.app.Activity;
import android.content.Intent;

import com.galledor.cam.billing.InAppBillingController;
import com.galledor.cam.utility.Utility;

public class StoreDetailController
{
    private StoreDetailModel model;
    private InAppBillingController billingController;

    public StoreDetailController(Activity activity, StoreDetailModel model)
    {
        this.model = model;

        billingController = new InAppBillingController(
                activity,
                new StoreDownloadSucceededListener(this, activity),
                model.getStoreProductModel());
    }

    public void showIncludedPresets(int buttonY)
    {
        model.setIncludedPresetsViewStateOpen(buttonY);
    }

    public void hideIncludedPresets()
    {
        model.setIncludedPresetsViewStateClosed();
    }

    public StoreDetailModel getModel()
    {
        return model;
    }

    /**
     * Back order: the billing controller may consume the press first. Otherwise an open included
     * presets list closes, and only when the list is already closed does the activity finish with
     * a bottom transition.
     */
    public void onBack(Activity activity)
    {
        if (!billingController.onBackPressed())
        {
            // If included presets view is showing, go back to default view
            if (model.isIncludedPresetsViewOpen())
            {
                hideIncludedPresets();
            }
            else
            {
                activity.finish();
                Utility.setTransition(activity, Utility.Side.Bottom, true);
            }
        }
    }

    /**
     * Returns true when the billing controller consumed the result.
     */
    public boolean handleActivityResult(int requestCode, int responseCode, Intent data)
    {
        return billingController.handleActivityResult(requestCode, responseCode, data);
    }

    public void handlePurchaseClick()
    {
        billingController.handlePurchaseClick(model.getStoreProductModel());
    }
}
