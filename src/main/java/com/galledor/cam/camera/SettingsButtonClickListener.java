/*
 * Forwards each click on the settings button to the view's controller, which toggles the settings
 * tray.
 */
package com.galledor.cam.camera;

import android.view.View;

final class SettingsButtonClickListener implements View.OnClickListener
{
    final AdvancedCameraView view;

    SettingsButtonClickListener(AdvancedCameraView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.controller.toggleSettingsTray();
    }
}
