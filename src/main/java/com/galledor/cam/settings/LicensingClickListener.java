/*
 * Click handler that asks the settings view's controller to open the licensing screen, passing
 * that view's activity.
 */
package com.galledor.cam.settings;

import android.view.View;

final class LicensingClickListener implements View.OnClickListener {

    final SettingsView settingsView;

    LicensingClickListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onClick(View v) {
        settingsView.controller.openLicensing(settingsView.activity);
    }
}
