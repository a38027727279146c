/*
 * Routes debounced clicks on the menu backdrop to closeMoreMenu, so tapping the backdrop slides
 * the options menu away; the ViewBinder attaches it while binding the menu.
 */
package com.galledor.cam.explore.profiles.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProfileOptionsCloseClickListener extends DebouncingOnClickListener {
    final ProfileOptionsMenuView$$ViewBinder binder;
    final ProfileOptionsMenuView optionsMenuView;

    ProfileOptionsCloseClickListener(ProfileOptionsMenuView$$ViewBinder viewBinder, ProfileOptionsMenuView optionsMenuView) {
        this.binder = viewBinder;
        this.optionsMenuView = optionsMenuView;
    }

    @Override
    public final void doClick(View v) {
        optionsMenuView.closeMoreMenu();
    }
}
