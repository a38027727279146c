/*
 * Reacts to the local broadcast that ExploreFragment registers while visible: it records that new
 * notifications are available, then refreshes the header badge. The fragment's headerView must be
 * an ExploreHeaderView.
 */
package com.galledor.cam.explore.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galledor.cam.notificationcenter.NotificationCenterSettings;

final class NotificationReceiver extends BroadcastReceiver {

    private final ExploreFragment fragment;

    NotificationReceiver(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationCenterSettings.setAreNewNotificationsAvailable(context, true);
        ((ExploreHeaderView)fragment.headerView).updateNotificationIndicator();
    }
}
