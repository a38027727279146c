/*
 * Forwards a tap on the Yes modification radio button to the controller as MODIFICATION_MODE.YES;
 * in the non-navigation layout the view marks this value with the BY icon alone.
 */
package com.galledor.cam.settings.licensing;

import android.view.View;

import com.galledor.cam.utility.CopyrightSettings;

final class ModificationYesClickListener implements View.OnClickListener {
    final SettingsLicensingView view;
    final SettingsLicensingController controller;

    ModificationYesClickListener(SettingsLicensingView view, SettingsLicensingController controller){
        this.view = view;
        this.controller = controller;
    }
    @Override
    public final void onClick(View v) {
        controller.selectModificationMode(CopyrightSettings.MODIFICATION_MODE.YES);
    }
}
