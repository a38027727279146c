/*
 * On any broadcast it receives, this marks HOME as the navigation menu's click action, ignoring
 * the intent and context.
 */
package com.galledor.cam.side_menus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HomeActionReceiver extends BroadcastReceiver {
    final NavigationMenuView menuView;

    HomeActionReceiver(NavigationMenuView _menuView) {
        super();
        menuView = _menuView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        menuView.setClickAction(NavigationMenu.MenuButton.HOME);
    }
}
