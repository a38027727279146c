/*
 * Sends a tap on the about entry to SettingsAboutActivity.openAboutVsco. The debouncing base class
 * lets a quick burst of taps through only once.
 */
package com.galledor.cam.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AboutVscoClickListener extends DebouncingOnClickListener {
    AboutVscoClickListener (SettingsAboutActivity$$ViewBinder binder, SettingsAboutActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.openAboutVsco();
    }

    final SettingsAboutActivity$$ViewBinder binder;

    final SettingsAboutActivity target;
}
