/*
 * Click handler that has the debug view's controller clear app caches and restart the app, using
 * the view's activity.
 */
package com.galledor.cam.settings.debug;

import android.view.View;

final class ClearCacheClickListener implements View.OnClickListener {

    final SettingsDebugView view;

    ClearCacheClickListener(SettingsDebugView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.controller.clearAppCache(view.activity);
    }

}
