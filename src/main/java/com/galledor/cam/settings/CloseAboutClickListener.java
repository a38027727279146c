/*
 * Closes the about screen through closeSettingsAboutActivity on the activity. The debouncing base
 * class drops repeat taps that arrive before the first one is done.
 */
package com.galledor.cam.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CloseAboutClickListener extends DebouncingOnClickListener {
    CloseAboutClickListener (SettingsAboutActivity$$ViewBinder binder, SettingsAboutActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.closeSettingsAboutActivity();
    }

    final SettingsAboutActivity$$ViewBinder binder;

    final SettingsAboutActivity target;
}
