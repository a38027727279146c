/*
 * Closes the social settings screen on click through the controller's back handling, which saves
 * the toggle states first.
 */
package com.galledor.cam.settings.social;

import android.view.View;

final class CloseButtonClickListener implements View.OnClickListener {

    final SettingsSocialView view;

    CloseButtonClickListener(final SettingsSocialView viewPt) {
        view = viewPt;
    }

    @Override
    public final void onClick(final View v) {
        view.controller.onBack(view.activity);
    }
}
