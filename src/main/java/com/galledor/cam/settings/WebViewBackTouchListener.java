/*
 * Touch back button used when NAVIGATION is off. The VscoOnTouchListener base handles the click
 * first, and then the activity closes with its transition.
 */
package com.galledor.cam.settings;

import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class WebViewBackTouchListener extends VscoOnTouchListener {
    WebViewBackTouchListener (SettingsWebViewActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        target.closeWithTransition();
    }

    final SettingsWebViewActivity target;
}
