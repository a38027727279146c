/*
 * Right arrow of the web page screen. It moves the web view forward one history entry and ignores
 * taps when there is none.
 */
package com.galledor.cam.settings;

import android.view.View;

final class WebViewForwardNavClickListener implements View.OnClickListener {
    WebViewForwardNavClickListener (SettingsWebViewActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (target.webView.canGoForward()) {
            target.webView.goForward();
        }
    }

    final SettingsWebViewActivity target;
}
