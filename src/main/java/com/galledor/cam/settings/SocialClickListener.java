/*
 * Click handler that asks the settings view's controller to open the social screen, passing that
 * view's activity.
 */
package com.galledor.cam.settings;

import android.view.View;

final class SocialClickListener implements View.OnClickListener {

    final SettingsView settingsView;

    SocialClickListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onClick(View v) {
        settingsView.controller.openSocial(settingsView.activity);
    }
}
