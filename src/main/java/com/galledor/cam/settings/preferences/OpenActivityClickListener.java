/*
 * Click handler bound to a settings row that starts the stored activity class from the view's
 * activity, using the controller's shared open-and-animate routine.
 */
package com.galledor.cam.settings.preferences;

import android.view.View;

final class OpenActivityClickListener implements View.OnClickListener
{
    final SettingsPreferencesView view;
    final Class activityClass;

    OpenActivityClickListener(SettingsPreferencesView view, Class activityClass)
    {
        this.view = view;
        this.activityClass = activityClass;
    }

    @Override
    public final void onClick(View v)
    {
        SettingsPreferencesController.openActivity(activityClass, view.activity);
    }
}
