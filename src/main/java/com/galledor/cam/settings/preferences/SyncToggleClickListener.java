/*
 * Click handler for the sync switch, passing the view's activity to the controller, which may
 * toggle sync or show dialogs.
 */
package com.galledor.cam.settings.preferences;

import android.view.View;

final class SyncToggleClickListener implements View.OnClickListener
{
    final SettingsPreferencesView view;

    SyncToggleClickListener(SettingsPreferencesView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.controller.toggleSyncEnabledState(view.activity);
    }
}
