package com.galledor.cam.settings.licensing;

import android.view.View;

import com.galledor.cam.utility.CopyrightSettings;

/**
 * A click selects Creative Commons. The existing modification and commercial choices are kept, not
 * reset.
 */
final class CreativeCommonsClickListener implements View.OnClickListener {
    final SettingsLicensingView view;
    final SettingsLicensingController controller;

    CreativeCommonsClickListener(SettingsLicensingView view, SettingsLicensingController controller){
        this.view = view;
        this.controller = controller;
    }
    @Override
    public final void onClick(View v) {
        controller.selectCopyRightMode(CopyrightSettings.COPYRIGHT_MODE.CREATIVE_COMMONS);
    }
}
