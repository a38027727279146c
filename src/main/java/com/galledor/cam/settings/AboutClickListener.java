/*
 * Click handler that asks the settings view's controller to open the about screen, passing that
 * view's activity.
 */
package com.galledor.cam.settings;

import android.view.View;

final class AboutClickListener implements View.OnClickListener {

    final SettingsView settingsView;

    AboutClickListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onClick(View v) {
        settingsView.controller.openAbout(settingsView.activity);
    }
}
