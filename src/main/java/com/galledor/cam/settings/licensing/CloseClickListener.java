/*
 * Handles the close button through controller.onBack, the same path the activity's back key takes,
 * so closing also saves the licensing choices and finishes view.activity.
 */
package com.galledor.cam.settings.licensing;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final SettingsLicensingView view;
    final SettingsLicensingController controller;

    CloseClickListener(SettingsLicensingView view, SettingsLicensingController controller){
        this.view = view;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.onBack(view.activity);
    }
}
