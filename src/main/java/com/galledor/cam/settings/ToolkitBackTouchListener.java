/*
 * Back control for the older toolkit order screen. The VscoOnTouchListener base handles the click
 * first, and then the activity saves the order.
 */
package com.galledor.cam.settings;

import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class ToolkitBackTouchListener extends VscoOnTouchListener {
    ToolkitBackTouchListener (SettingsToolkitOrderActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        target.saveOrder();
    }

    final SettingsToolkitOrderActivity target;
}
