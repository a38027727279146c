/*
 * Routes debounced clicks on the share button to onShareClicked, which opens the share sheet for
 * the selected tab and then closes the options menu.
 */
package com.galledor.cam.explore.profiles.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProfileOptionsShareClickListener extends DebouncingOnClickListener {
    final ProfileOptionsMenuView$$ViewBinder binder;
    final ProfileOptionsMenuView optionsMenuView;

    ProfileOptionsShareClickListener(ProfileOptionsMenuView$$ViewBinder viewBinder, ProfileOptionsMenuView optionsMenuView) {
        this.binder = viewBinder;
        this.optionsMenuView = optionsMenuView;
    }

    @Override
    public final void doClick(View v) {
        optionsMenuView.onShareClicked();
    }
}
