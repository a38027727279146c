/*
 * Click handler that asks the settings view's controller to open the support screen, passing that
 * view's activity.
 */
package com.galledor.cam.settings;

import android.view.View;

final class SupportClickListener implements View.OnClickListener {

    final SettingsView settingsView;

    SupportClickListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onClick(View v) {
        settingsView.controller.openSupport(settingsView.activity);
    }
}
