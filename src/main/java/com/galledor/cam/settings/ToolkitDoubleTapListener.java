/*
 * A double tap on a row of the older toolkit order screen flips that effect's entry in the
 * disabled map and redraws the row. With VSFX on, the key comes from the effects list and the
 * effect's enabled flag flips too. With it off, the key comes from effectDefinitions.
 */
package com.galledor.cam.settings;

import android.view.View;
import android.widget.AdapterView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.ItemDoubleTapListener;
import com.vsfxdaogenerator.VscoEffect;

final class ToolkitDoubleTapListener implements ItemDoubleTapListener {
    ToolkitDoubleTapListener (SettingsToolkitOrderActivity target) {
        this.target = target;
    }

    @Override
    public final void onDoubleTap(AdapterView<?> parent, View view, int position) {
        String key;

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
            key = target.effects.get(position).getKey();
        } else {
            key = target.effectDefinitions[position].key;
        }

        boolean disabled = target.disabledEffects.get(key);
        target.disabledEffects.put(key, !disabled);

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
            VscoEffect effect = target.effects.get(position);
            effect.setEnabled(!effect.getEnabled());
        }

        // Passing the tapped row as convertView rebinds it in place.
        target.getListAdapter().getView(position, view, parent);
    }

    final SettingsToolkitOrderActivity target;
}
