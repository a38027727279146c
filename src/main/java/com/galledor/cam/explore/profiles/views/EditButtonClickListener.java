/*
 * Handles the edit button of the personal profile selection menu: tells the menu's presenter that
 * edit was pressed, then asks it to hide.
 */
package com.galledor.cam.explore.profiles.views;

import android.view.View;

final class EditButtonClickListener implements View.OnClickListener {
    final PersonalProfileSelectionMenuView menuView;

    EditButtonClickListener(PersonalProfileSelectionMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void onClick(View v) {
        menuView.selectionPresenter.onEditPressed();
        menuView.selectionPresenter.onHide();
    }
}
