/*
 * Click handler for the display-size row, which exists only with the navigation flag, asking the
 * controller to switch between three and two columns.
 */
package com.galledor.cam.settings.preferences;

import android.view.View;

final class StudioDisplaySizeClickListener implements View.OnClickListener
{
    final SettingsPreferencesView view;

    StudioDisplaySizeClickListener(SettingsPreferencesView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.controller.toggleStudioDisplaySize(view.getContext());
    }
}
