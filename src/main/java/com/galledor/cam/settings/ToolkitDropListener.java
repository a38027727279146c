/*
 * Passes each drag-and-drop result, as from and to positions, to the activity's static
 * swapEffectDefinitions, with the activity as the first argument.
 */
package com.galledor.cam.settings;

import com.galledor.cam.utility.DropListener;

final class ToolkitDropListener implements DropListener {
    ToolkitDropListener (SettingsToolkitOrderActivity target) {
        this.target = target;
    }

    @Override
    public final void onDrop(int fromPosition, int toPosition) {
        SettingsToolkitOrderActivity.swapEffectDefinitions(target, fromPosition, toPosition);
    }

    final SettingsToolkitOrderActivity target;
}
