/*
 * Click handler that has the debug view's controller copy the app id to the clipboard and show a
 * confirmation.
 */
package com.galledor.cam.settings.debug;

import android.view.View;

final class CopyAppIdClickListener implements View.OnClickListener {

    final SettingsDebugView view;

    CopyAppIdClickListener(SettingsDebugView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.controller.copyAppIdToClipboard(view.activity);
    }
}
