/*
 * Forwards a tap on the Alike modification radio button to the controller as
 * MODIFICATION_MODE.ALIKE; in the non-navigation layout the view marks this value with both the BY
 * and SA icons.
 */
package com.galledor.cam.settings.licensing;

import android.view.View;

import com.galledor.cam.utility.CopyrightSettings;

final class ModificationAlikeClickListener implements View.OnClickListener {
    final SettingsLicensingView view;
    final SettingsLicensingController controller;

    ModificationAlikeClickListener(SettingsLicensingView view, SettingsLicensingController controller){
        this.view = view;
        this.controller = controller;
    }
    @Override
    public final void onClick(View v) {
        controller.selectModificationMode(CopyrightSettings.MODIFICATION_MODE.ALIKE);
    }
}
