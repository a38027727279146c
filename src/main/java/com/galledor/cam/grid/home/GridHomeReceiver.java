/*
 * Passes every broadcast it receives on to initializeBottomOptions, ignoring the intent's
 * contents, so the loading state and requested tab are checked again.
 */
package com.galledor.cam.grid.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GridHomeReceiver extends BroadcastReceiver {
    final GridHomeActivity activity;

    GridHomeReceiver(GridHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.initializeBottomOptions();
    }
}
