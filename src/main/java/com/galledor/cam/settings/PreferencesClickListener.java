/*
 * Click handler that asks the settings view's controller to open the preferences screen, passing
 * along that view's activity.
 */
package com.galledor.cam.settings;

import android.view.View;

final class PreferencesClickListener implements View.OnClickListener {

    final SettingsView settingsView;

    PreferencesClickListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onClick(View v) {
        settingsView.controller.openPreferences(settingsView.activity);
    }
}
