/*
 * Click handler that flips the launch-camera-by-default setting through the controller, which
 * updates the model and persists the new value.
 */
package com.galledor.cam.settings.preferences;

import android.view.View;

final class LaunchCameraClickListener implements View.OnClickListener
{
    final SettingsPreferencesView view;

    LaunchCameraClickListener(SettingsPreferencesView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.controller.toggleLaunchCameraByDefaultState(view.getContext());
    }
}
