/*
 * Dialog callback whose accept path turns the sync option on, records email and user ID if needed,
 * sends the local flag broadcast and starts sync pulling. Cancel does nothing.
 */
package com.galledor.cam.sync;

import android.app.Activity;

import com.galledor.cam.utility.Utility;

final class EnableSyncListener implements Utility.DialogWindowInterface {

    final Activity activity;

    EnableSyncListener(Activity activity) {this.activity = activity;}

    @Override public final void onAccept() {
        // Each call receives the application context rather than the activity itself.
        SyncState.setSyncSettingsOptionEnabled(activity.getApplicationContext(), true);
        SyncState.setSyncEmailAndUserIdIfNecessary(activity.getApplicationContext());
        VscoSync.sendLocalFlagBroadcast(activity.getApplicationContext());
        VscoSync.startSyncPulling(activity.getApplicationContext());
    }

    @Override public final void onCancel() {
        //do nothing
    }
}
