/*
 * Forwards a tap on the commercial No radio button to the controller as COMMERCIAL_MODE.NO, the
 * one commercial value for which the view's non-navigation layout shows the NC icon.
 */
package com.galledor.cam.settings.licensing;

import android.view.View;

import com.galledor.cam.utility.CopyrightSettings;

final class CommercialNoClickListener implements View.OnClickListener {
    final SettingsLicensingView view;
    final SettingsLicensingController controller;

    CommercialNoClickListener(SettingsLicensingView view, SettingsLicensingController controller){
        this.view = view;
        this.controller = controller;
    }
    @Override
    public final void onClick(View v) {
        controller.selectCommercialMode(CopyrightSettings.COMMERCIAL_MODE.NO);
    }
}
