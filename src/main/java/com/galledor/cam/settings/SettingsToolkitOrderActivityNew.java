/*
 * Screen for reordering tool effects by drag and drop and switching each one on or off by double
 * tap. onCreate loads the ordered effects, derives a key-to-disabled map from each effect's
 * enabled flag, and gives both to the adapter; ToolkitNewDoubleTapListener keeps them in step. The
 * close button and the back key both save list positions as effect orders and then finish.
 */
package com.galledor.cam.settings;

import android.os.Bundle;

import com.galledor.android.vsfx.Effects;
import com.galledor.android.vsfx.VscoEffectDBManager;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.utility.DragNDropAdapterNew;
import com.galledor.cam.utility.DragNDropListView;
import com.galledor.cam.utility.ItemDoubleTapListener;
import com.galledor.cam.utility.Utility;
import com.vsfxdaogenerator.VscoEffect;

import java.util.HashMap;
import java.util.List;

import com.galledor.cam.R;

public class SettingsToolkitOrderActivityNew extends VscoActivity {

    DragNDropListView listView;
    List<VscoEffect> effects;
    /**
     * Maps each effect key to the inverse of its enabled flag at load time.
     */
    HashMap<String, Boolean> disabledStates;

    private final ItemDoubleTapListener doubleTapListener = new ToolkitNewDoubleTapListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_toolkit_order_new);

        listView = (DragNDropListView) findViewById(R.id.settings_toolkit_order_listview);

        effects = Effects.getInstance(getApplicationContext()).getOrderedToolEffects();
        disabledStates = new HashMap<>(effects.size());
        for (VscoEffect effect : effects) {
            boolean disabled = !effect.getEnabled();
            disabledStates.put(effect.getKey(), disabled);
        }

        DragNDropAdapterNew adapter = new DragNDropAdapterNew(this, R.layout.dragged_item_new, effects, disabledStates);
        listView.setAdapter(adapter);
        listView.setOnItemDoubleTapListener(doubleTapListener);
        findViewById(R.id.close_button).setOnClickListener(new ToolkitNewCloseClickListener(this));
    }

    final void saveOrderAndFinish() {
        for (int i = 0; i < effects.size(); i++) {
            // Orders start at 1, so the item at index 2 is saved with order 3.
            effects.get(i).setOrder(i + 1);
        }

        VscoEffectDBManager.saveVscoEffects(this, effects, null);

        finish();
        Utility.setTransition(this, Utility.Side.Bottom, true);
    }

    @Override
    public void onBackPressed() {
        saveOrderAndFinish();
    }

}
