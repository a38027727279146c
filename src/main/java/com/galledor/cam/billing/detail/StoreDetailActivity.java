/*
 * Screen that shows one store product. It reads the product model from the launching intent,
 * builds the model, controller and view, and logs a viewed event. Without a product it shows an
 * error whose dismissal goes through onBackPressed, which finishes because no controller exists.
 * Activity results and back presses go to the controller first.
 */
package com.galledor.cam.billing.detail;

import android.content.Intent;
import android.os.Bundle;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.StoreItemViewedEvent;
import com.galledor.cam.billing.StoreProductModel;
import com.galledor.cam.utility.Utility;

import java.util.Locale;

import com.galledor.cam.R;

public class StoreDetailActivity extends VscoActivity
{
    private StoreDetailController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null)
        {
            StoreProductModel storeProductModel;
            // The extra must be a serialized StoreProductModel stored under this key; if the key
            // is missing, the result is null and the error branch runs.
            storeProductModel = (StoreProductModel) getIntent().getExtras()
                    .getSerializable("STORE_PRODUCT_MODEL_BUNDLE_KEY");

            // If the store product model came from the intent correctly.
            if (storeProductModel != null)
            {
                controller = new StoreDetailController(this, new StoreDetailModel(storeProductModel));
                setContentView(new StoreDetailView(this, controller));

                // The SKU is upper-cased with a fixed English locale, so the event value does not
                // change with the device language, as it could under Turkish casing rules.
                A.with(this)
                        .track(new StoreItemViewedEvent(storeProductModel.getName(),
                                storeProductModel.getSku().toUpperCase(Locale.ENGLISH)));
            }
            else
            {
                //Goes back if there was a failure retrieving storeProductModel.
                Utility.showErrorMessage(getResources().getString(R.string.store_detail_error_loading), this,
                        new StoreDetailErrorDismissListener(this));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data)
    {
        // Give to StoreDetailController unless it was ignored
        if (!controller.handleActivityResult(requestCode, responseCode, data))
        {
            // Only results that the billing controller reports as unhandled reach the default
            // handler.
            super.onActivityResult(requestCode, responseCode, data);
        }
    }

    @Override
    public void onBackPressed()
    {
        // No controller exists when the product could not be loaded.
        if (controller == null)
        {
            finish();
            return;
        }
        controller.onBack(this);
    }
}
