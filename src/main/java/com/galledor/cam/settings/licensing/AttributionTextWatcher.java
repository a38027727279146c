/*
 * Forwards each edit of the attribution field to the controller as a plain string;
 * setAttributionName ignores text equal to what it already holds, so refreshes from update don't
 * loop.
 */
package com.galledor.cam.settings.licensing;

import android.text.Editable;

import com.galledor.cam.utility.SimpleTextWatcher;

final class AttributionTextWatcher extends SimpleTextWatcher {
    final SettingsLicensingView view;
    final SettingsLicensingController controller;
    AttributionTextWatcher(SettingsLicensingView view, SettingsLicensingController controller){
        this.view = view;
        this.controller = controller;
    }
    @Override
    public final void afterTextChanged(Editable s) {
        controller.changeAttributionName(s.toString());
    }
}
