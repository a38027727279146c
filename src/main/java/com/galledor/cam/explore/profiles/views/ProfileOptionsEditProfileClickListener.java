/*
 * Routes debounced clicks on the edit-profile button to onEditProfileClicked, which closes the
 * options menu and opens the profile editor, so a quick double tap does not start the editor
 * twice.
 */
package com.galledor.cam.explore.profiles.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProfileOptionsEditProfileClickListener extends DebouncingOnClickListener {
    final ProfileOptionsMenuView$$ViewBinder binder;
    final ProfileOptionsMenuView optionsMenuView;

    ProfileOptionsEditProfileClickListener(ProfileOptionsMenuView$$ViewBinder viewBinder, ProfileOptionsMenuView optionsMenuView) {
        this.binder = viewBinder;
        this.optionsMenuView = optionsMenuView;
    }

    @Override
    public final void doClick(View v) {
        optionsMenuView.onEditProfileClicked();
    }
}
