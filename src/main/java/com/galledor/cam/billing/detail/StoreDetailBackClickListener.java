/*
 * Click handler for the on-screen back button. It runs the same controller back logic as the
 * hardware back key, so billing or an open presets list is handled before the activity finishes.
 */
package com.galledor.cam.billing.detail;

import android.app.Activity;
import android.view.View;

final class StoreDetailBackClickListener implements View.OnClickListener
{
    final StoreDetailView view;
    final StoreDetailController controller;
    final Activity activity;

    StoreDetailBackClickListener(
            final StoreDetailView view,
            final StoreDetailController controller,
            final Activity activity)
    {
        this.view = view;
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        controller.onBack(activity);
    }
}
