/*
 * Click handler for the Wi-Fi and mobile option, telling the controller to allow cellular sync and
 * persist that choice.
 */
package com.galledor.cam.settings.preferences;

import android.view.View;

final class WifiAndMobileClickListener implements View.OnClickListener
{
    final SettingsPreferencesView view;

    WifiAndMobileClickListener(SettingsPreferencesView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.controller.setSyncOverCellular(true, view.getContext());
    }
}
