/*
 * Click handler that has the debug view's controller restart the whole app, using the view's
 * activity as the starting point.
 */
package com.galledor.cam.settings.debug;

import android.view.View;

final class RestartAppClickListener implements View.OnClickListener {

    final SettingsDebugView view;

    RestartAppClickListener(SettingsDebugView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.controller.restartApp(view.activity);
    }

}
