/*
 * On click, this opens NotificationCenterActivity inside the side panel activity with the drawer
 * starting OPEN, but only if the listener was built with openNotifications true; otherwise clicks
 * do nothing.
 */
package com.galledor.cam.side_menus;

import android.view.View;

import com.galledor.cam.notificationcenter.NotificationCenterActivity;

final class NotificationCenterClickListener implements View.OnClickListener {

    final NavigationMenuView menuView;
    final boolean openNotifications;

    NotificationCenterClickListener(NavigationMenuView view, boolean openNotificationsBoolean) {
        this.menuView = view;
        this.openNotifications = openNotificationsBoolean;
    }

    @Override
    public final void onClick(View v) {
        if (openNotifications) {
            VscoSidePanelActivity.startSidePanelActivity(v.getContext(),
                    NotificationCenterActivity.class,
                    VscoSidePanelActivity.InitialDrawerState.OPEN);
        }
    }
}
