/*
 * On a broadcast, this saves that new notifications are available, then has the activity's side
 * panel controller refresh the notification center icon; saving first means a later resume reads
 * the same flag.
 */
package com.galledor.cam.side_menus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galledor.cam.notificationcenter.NotificationCenterSettings;

final class NotificationReceiver extends BroadcastReceiver {

    final VscoSidePanelActivity activity;

    NotificationReceiver(VscoSidePanelActivity act) {
        super();
        activity = act;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        //Save the NotificationCenterSettings
        NotificationCenterSettings.setAreNewNotificationsAvailable(context, true);
        //Set the notification's icon
        activity.sidePanelController.updateNotificationCenterIcon(true, context);
    }
}
