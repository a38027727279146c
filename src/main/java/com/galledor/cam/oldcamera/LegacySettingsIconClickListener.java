/*
 * Forwards a tap on the legacy settings icon to the controller, which opens or closes the settings
 * tray.
 */
package com.galledor.cam.oldcamera;

import android.view.View;

final class LegacySettingsIconClickListener implements View.OnClickListener
{
    final CameraView cameraView;

    LegacySettingsIconClickListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.controller.toggleSettingsTray();
    }
}
