/*
 * Left arrow of the web page screen. It steps the web view back one history entry and does nothing
 * when there is no earlier page.
 */
package com.galledor.cam.settings;

import android.view.View;

final class WebViewBackNavClickListener implements View.OnClickListener {
    WebViewBackNavClickListener (SettingsWebViewActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (target.webView.canGoBack()) {
            target.webView.goBack();
        }
    }

    final SettingsWebViewActivity target;
}
