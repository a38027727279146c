/*
 * Close button for the new toolkit order screen. It saves the order and finishes, the same path
 * the back key takes.
 */
package com.galledor.cam.settings;

import android.view.View;

final class ToolkitNewCloseClickListener implements View.OnClickListener {
    ToolkitNewCloseClickListener (SettingsToolkitOrderActivityNew target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.saveOrderAndFinish();
    }

    final SettingsToolkitOrderActivityNew target;
}
