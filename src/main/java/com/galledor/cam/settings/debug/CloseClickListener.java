/*
 * Click handler that has the debug view's controller finish the view's activity with a closing
 * transition.
 */
package com.galledor.cam.settings.debug;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final SettingsDebugView view;

    CloseClickListener(SettingsDebugView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.controller.close(view.activity);
    }
}
