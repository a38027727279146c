package com.galledor.cam.notificationcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the notification check alarm (set in VscoActivity); starts the check.
 */
public class CheckNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, CheckNotificationService.class));
    }
}
