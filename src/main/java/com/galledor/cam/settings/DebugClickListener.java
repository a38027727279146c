package com.galledor.cam.settings;

import android.view.View;

/**
 * Forwards a tap to the settings controller, which opens the debug panel from the settings activity.
 */
final class DebugClickListener implements View.OnClickListener {

    final SettingsView settingsView;

    DebugClickListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onClick(View v) {
        settingsView.controller.openDebug(settingsView.activity);
    }
}
