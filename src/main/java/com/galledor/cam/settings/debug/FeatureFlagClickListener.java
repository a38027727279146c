/*
 * Click handler bound to one feature flag; each click has the debug view's controller flip that
 * flag in the decider, after which the model is presented again to its observers.
 */
package com.galledor.cam.settings.debug;

import android.view.View;

import com.galledor.android.decidee.DeciderFlag;

final class FeatureFlagClickListener implements View.OnClickListener {

    final SettingsDebugView view;
    final DeciderFlag flag;

    FeatureFlagClickListener(SettingsDebugView view, DeciderFlag flag) {
        this.view = view;
        this.flag = flag;
    }

    @Override
    public final void onClick(View v) {
        view.controller.toggleFeatureBuild(flag);
    }
}
