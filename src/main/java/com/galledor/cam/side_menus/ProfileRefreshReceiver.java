/*
 * On any broadcast, this reloads the menu view's profile image and user name, the same two steps
 * the controller runs on resume.
 */
package com.galledor.cam.side_menus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ProfileRefreshReceiver extends BroadcastReceiver {

    final NavigationMenuView menuView;

    ProfileRefreshReceiver(NavigationMenuView view) {
        super();
        menuView = view;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        menuView.initializeGridProfileImage(menuView.getContext());
        menuView.initializeUserName();
    }
}
