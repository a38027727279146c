/*
 * Dialog callback whose accept path clears grid auth, broadcasts to the grid profile service
 * receiver, resets the three notification-center settings and clears table sync flags for the
 * stored email. Cancel does nothing.
 */
package com.galledor.cam.sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galledor.cam.grid.GridManager;
import com.galledor.cam.notificationcenter.NotificationCenterSettings;
import com.galledor.cam.utility.Utility;

final class ClearAuthListener implements Utility.DialogWindowInterface {

    final Context context;
    final Activity activity;
    final String email;

    ClearAuthListener(Context context, Activity activity, String email) {
        this.context = context;
        this.activity = activity;
        this.email = email;
    }

    @Override public final void onAccept() {
        GridManager.clearAuth(this.context);

        // Notify the grid profile service receiver.
        activity.sendBroadcast(new Intent("com.galledor.cam.gridprofileservice.receiver"));

        NotificationCenterSettings.setAreNewNotificationsAvailable(this.context, false);
        NotificationCenterSettings.setNewNotificationCount(this.context, 0);
        NotificationCenterSettings.setHasNotifications(this.context, false);
        // The email is the one captured when the listener was built, not re-read at accept time,
        // and the activity rather than the stored context is passed.
        VscoSync.clearTableSyncFlags(activity, email);
    }

    @Override public final void onCancel() {
        //do nothing
    }
}
