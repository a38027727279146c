/*
 * Close button used when NAVIGATION is on. It closes the web page activity through
 * closeWithTransition.
 */
package com.galledor.cam.settings;

import android.view.View;

final class WebViewCloseClickListener implements View.OnClickListener {
    WebViewCloseClickListener (SettingsWebViewActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.closeWithTransition();
    }

    final SettingsWebViewActivity target;
}
