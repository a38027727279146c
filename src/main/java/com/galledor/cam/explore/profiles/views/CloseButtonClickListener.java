/*
 * A click handler with no state that reaches the menu's presenter through the menu view.
 */
package com.galledor.cam.explore.profiles.views;

import android.view.View;

/**
 * Only hides the selection menu through its presenter.
 */
final class CloseButtonClickListener implements View.OnClickListener {
    final PersonalProfileSelectionMenuView menuView;

    CloseButtonClickListener(PersonalProfileSelectionMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void onClick(View v) {
        // The presenter is read from the view on each click, not saved at construction.
        menuView.selectionPresenter.onHide();
    }
}
