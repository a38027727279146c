/*
 * Passes a close tap to onBackPressed of the view's context, cast to Activity. Any other type of
 * context makes the cast throw.
 */
package com.galledor.cam.settings;

import android.app.Activity;
import android.view.View;

final class SettingsViewBackClickListener implements View.OnClickListener {
    SettingsViewBackClickListener(SettingsView target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((Activity) target.getContext()).onBackPressed();
    }

    final SettingsView target;
}
