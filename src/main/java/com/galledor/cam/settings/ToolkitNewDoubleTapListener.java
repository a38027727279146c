/*
 * A double tap flips one effect in two places kept in step: the disabled map handed to the adapter
 * and the effect's own enabled flag, which saveOrderAndFinish writes out.
 */
package com.galledor.cam.settings;

import android.view.View;
import android.widget.AdapterView;

import com.galledor.cam.utility.ItemDoubleTapListener;
import com.vsfxdaogenerator.VscoEffect;

final class ToolkitNewDoubleTapListener implements ItemDoubleTapListener {
    ToolkitNewDoubleTapListener (SettingsToolkitOrderActivityNew target) {
        this.target = target;
    }

    @Override
    public final void onDoubleTap(AdapterView<?> parent, View view, int position) {
        // The key must already be in disabledStates. A missing entry unboxes null and throws.
        String key = target.effects.get(position).getKey();
        boolean disabled = target.disabledStates.get(key);
        target.disabledStates.put(key, !disabled);

        VscoEffect effect = target.effects.get(position);
        effect.setEnabled(!effect.getEnabled());

        // Passing the tapped row as convertView rebinds it with the new state without refreshing
        // the whole list.
        target.listView.getAdapter().getView(position, view, parent);
    }

    final SettingsToolkitOrderActivityNew target;
}
