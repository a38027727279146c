/*
 * Close-button click handler: passes the view's activity to the controller's back handling, which
 * finishes it with an exit transition.
 */
package com.galledor.cam.settings.preferences;

import android.view.View;

final class CloseButtonListener implements View.OnClickListener
{
    final SettingsPreferencesView view;

    CloseButtonListener(SettingsPreferencesView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.controller.onBack(view.activity);
    }
}
