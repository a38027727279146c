/*
 * When the load-error window is dismissed, closes the web page activity held by the client that
 * showed the error, using its closing transition.
 */
package com.galledor.cam.settings;

import com.galledor.cam.utility.Utility;

final class WebViewErrorDismissListener implements Utility.ErrorWindowInterface {
    WebViewErrorDismissListener (SettingsWebViewActivity$SettingsWebViewClient target) {
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        target.activity.closeWithTransition();
    }

    final SettingsWebViewActivity$SettingsWebViewClient target;
}
