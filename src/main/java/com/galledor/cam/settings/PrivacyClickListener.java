/*
 * Click handler that asks the settings view's controller to open the privacy screen, passing that
 * view's activity.
 */
package com.galledor.cam.settings;

import android.view.View;

final class PrivacyClickListener implements View.OnClickListener {

    final SettingsView settingsView;

    PrivacyClickListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onClick(View v) {
        settingsView.controller.openPrivacy(settingsView.activity);
    }
}
