/*
 * Routes debounced clicks on the view-other-profile button to onViewOtherProfileClicked, which
 * closes the menu and then either switches to the profile already on top or pushes that profile.
 */
package com.galledor.cam.explore.profiles.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProfileOptionsOtherProfileClickListener extends DebouncingOnClickListener {
    final ProfileOptionsMenuView$$ViewBinder binder;
    final ProfileOptionsMenuView optionsMenuView;

    ProfileOptionsOtherProfileClickListener(ProfileOptionsMenuView$$ViewBinder viewBinder, ProfileOptionsMenuView optionsMenuView) {
        this.binder = viewBinder;
        this.optionsMenuView = optionsMenuView;
    }

    @Override
    public final void doClick(View v) {
        optionsMenuView.onViewOtherProfileClicked();
    }
}
