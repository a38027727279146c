/*
 * Sends any click on its view to the activity's exitStore method, and keeps nothing besides that
 * activity.
 */
package com.galledor.cam.billing;

import android.view.View;

final class StoreActionClickListener implements View.OnClickListener {

    StoreActionClickListener(StoreActivityNew activity) {

        this.activity = activity;
    }

    final StoreActivityNew activity;

    @Override
    public final void onClick(View view) {

        activity.exitStore();
    }
}
