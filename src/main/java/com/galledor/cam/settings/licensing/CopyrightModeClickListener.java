package com.galledor.cam.settings.licensing;

import android.view.View;

import com.galledor.cam.utility.CopyrightSettings;

final class CopyrightModeClickListener implements View.OnClickListener {
    final SettingsLicensingView view;
    final SettingsLicensingController controller;
    CopyrightModeClickListener(SettingsLicensingView view, SettingsLicensingController controller){
        this.view = view;
        this.controller = controller;
    }
    @Override
    public final void onClick(View v) {
        controller.selectCopyRightMode(CopyrightSettings.COPYRIGHT_MODE.COPYRIGHT);
    }
}
