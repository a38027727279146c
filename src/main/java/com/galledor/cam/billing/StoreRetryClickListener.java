/*
 * On a retry click, shows loading on the main loading bar and reloads the store products through
 * the activity. It passes false, not the true that the refresh listener uses.
 */
package com.galledor.cam.billing;

import android.view.View;

import com.galledor.cam.custom_views.rainbowloadingspinner.RainbowLoadingBarHelper;

final class StoreRetryClickListener implements View.OnClickListener {

    StoreRetryClickListener(StoreActivityNew activity) {

        this.activity = activity;
    }

    final StoreActivityNew activity;

    @Override
    public final void onClick(View view) {

        RainbowLoadingBarHelper.showLoading(activity.loadingBar, false);
        activity.loadStoreProducts();
    }
}
