/*
 * Sends a tap on the main menu area to the menu view's onMainMenuClicked. Clicks pass through
 * ButterKnife's debouncing first, so repeated quick taps run the handler once.
 */
package com.galledor.cam.studio.editprofile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProfileImageMenuMainClickListener extends DebouncingOnClickListener {

    final ProfileImageImportMenuView$$ViewBinder binder;
    final ProfileImageImportMenuView view;

    ProfileImageMenuMainClickListener(ProfileImageImportMenuView$$ViewBinder binder,
                                      ProfileImageImportMenuView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public final void doClick(View view) {
        // The parameter named view hides the field, so the field is reached through this.
        this.view.onMainMenuClicked();
    }

}
