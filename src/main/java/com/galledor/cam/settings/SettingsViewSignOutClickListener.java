/*
 * On a tap of the sign-out button, asks the settings view's controller to sign the user out,
 * passing the view's context.
 */
package com.galledor.cam.settings;

import android.view.View;

final class SettingsViewSignOutClickListener implements View.OnClickListener {
    SettingsViewSignOutClickListener(SettingsView target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.controller.signOutUser(target.getContext());
    }

    final SettingsView target;
}
