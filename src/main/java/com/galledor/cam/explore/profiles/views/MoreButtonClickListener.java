/*
 * Opens the selection menu's more menu on click, so the menu view must already hold its more menu
 * by then.
 */
package com.galledor.cam.explore.profiles.views;

import android.view.View;

final class MoreButtonClickListener implements View.OnClickListener {
    final PersonalProfileSelectionMenuView menuView;

    MoreButtonClickListener(PersonalProfileSelectionMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void onClick(View v) {
        menuView.moreMenuView.open();
    }
}
