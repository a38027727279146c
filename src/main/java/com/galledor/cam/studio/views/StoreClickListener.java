/*
 * Opens the store screen on a tap by starting StoreActivityNew from the header view's context and
 * then applying a bottom-side transition. That context is cast to Activity, so the header must sit
 * directly in an Activity context, or the cast throws ClassCastException.
 */
package com.galledor.cam.studio.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galledor.cam.billing.StoreActivityNew;
import com.galledor.cam.utility.Utility;

final class StoreClickListener implements View.OnClickListener {

    final StudioHeaderView headerView;

    StoreClickListener(StudioHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        Intent storeIntent = new Intent(headerView.getContext(), StoreActivityNew.class);
        headerView.getContext().startActivity(storeIntent);
        // The transition is applied after startActivity so that it takes effect for the activity
        // just launched.
        Utility.setTransition(
                (Activity) headerView.getContext(), Utility.Side.Bottom, false);
    }
}
