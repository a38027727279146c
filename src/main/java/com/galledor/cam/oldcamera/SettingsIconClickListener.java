/*
 * Forwards a tap on the settings icon to the controller, which opens or closes the settings tray.
 */
package com.galledor.cam.oldcamera;

import android.view.View;

final class SettingsIconClickListener implements View.OnClickListener
{
    final CameraView cameraView;

    SettingsIconClickListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.controller.toggleSettingsTray();
    }
}
