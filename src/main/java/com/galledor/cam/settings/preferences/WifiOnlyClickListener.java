/*
 * Click handler for the Wi-Fi-only option, telling the controller to disallow cellular sync and
 * persist that choice.
 */
package com.galledor.cam.settings.preferences;

import android.view.View;

final class WifiOnlyClickListener implements View.OnClickListener
{
    final SettingsPreferencesView view;

    WifiOnlyClickListener(SettingsPreferencesView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.controller.setSyncOverCellular(false, view.getContext());
    }
}
