/*
 * Opens the activity's own page from getUrl, not the web view's current page, in an outside app
 * through an ACTION_VIEW intent.
 */
package com.galledor.cam.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class WebViewOpenInBrowserClickListener implements View.OnClickListener {
    WebViewOpenInBrowserClickListener (SettingsWebViewActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target.getUrl()));
        target.startActivity(intent);
    }

    final SettingsWebViewActivity target;
}
