/*
 * Lets the user reorder toolkit effects and switch each one on or off, using one of two data
 * sources chosen by the VSFX flag: effect records from the effects manager, or effect definitions
 * from the image utilities. onCreate loads the ordered items, builds the disabled map from them,
 * and hands both to the matching drag-and-drop adapter. Double-tap and, without VSFX, drop
 * listeners are attached when the list is a drag-and-drop list view. saveOrder writes the order
 * and disabled states back to the store that the flag selects.
 */
package com.galledor.cam.settings;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.android.vsfx.Effects;
import com.galledor.android.vsfx.VscoEffectDBManager;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.effects.EffectDefinition;
import com.galledor.cam.imaging.Effects.ToolkitOrderType;
import com.galledor.cam.imaging.ImgUtil;
import com.galledor.cam.utility.DragNDropAdapter;
import com.galledor.cam.utility.DragNDropAdapterNew;
import com.galledor.cam.utility.DragNDropListView;
import com.galledor.cam.utility.DropListener;
import com.galledor.cam.utility.ItemDoubleTapListener;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;
import com.vsfxdaogenerator.VscoEffect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.galledor.cam.R;

public class SettingsToolkitOrderActivity extends ListActivity {

    /** Ordered effect definitions */
    EffectDefinition[] effectDefinitions;

    /**
     * Ordered effect records, read only in VSFX-flag branches; when the flag is off,
     * effectDefinitions holds the order instead.
     */
    List<VscoEffect> effects;

    /** HashMap containing states of each effect. True if the effect is disabled, and false if enabled.
     * One boolean per effect, indexed by their String keys in the EffectDefinition struct. */
    HashMap<String, Boolean> disabledEffects;

    private Effects effectsManager;

    private RelativeLayout toolkitLayout;

    private final DropListener dropListener = new ToolkitDropListener(this);

    private final ItemDoubleTapListener doubleTapListener = new ToolkitDoubleTapListener(this);

    /**
     * Swap two effect definitions in the ordered list.
     */
    static void swapEffectDefinitions(SettingsToolkitOrderActivity activity, int from, int to) {
        // Swaps through a temporary, so from and to must be valid indexes into effectDefinitions,
        // and equal indexes leave the array unchanged. Example: from 0 and to 2 on [A, B, C] gives
        // [C, B, A].
        EffectDefinition definition = activity.effectDefinitions[to];
        activity.effectDefinitions[to] = activity.effectDefinitions[from];
        activity.effectDefinitions[from] = definition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout parent = new RelativeLayout(this);
        RelativeLayout.LayoutParams buttonsLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflating against the parent with attachToRoot false lets the layout resolve
        // RelativeLayout params before it is added, pinned to the top at full width.
        toolkitLayout = (RelativeLayout) inflater.inflate(R.layout.settings_toolkit_order, parent, false);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(toolkitLayout, layoutParams);

        setContentView(parent);

        // VSFX
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
            effectsManager = Effects.getInstance(getApplicationContext());
            effects = effectsManager.getOrderedToolEffects();
        }
        else {
            effectDefinitions = ImgUtil.getOrderedToolkitItems(getApplicationContext());
        }

        // Must run after the ordered items are loaded, since it builds one map entry per loaded
        // item.
        loadDisabledItems();

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
            DragNDropAdapterNew ml = new DragNDropAdapterNew(this,
                    R.layout.dragitem,
                    effects,
                    disabledEffects);

            setListAdapter(ml);
        }
        else {
            // Copies the array into a list of the same size for the adapter, so later changes to
            // the list do not show in the array, and the reverse.
            ArrayList<EffectDefinition> temp = new ArrayList<>(effectDefinitions.length);
            Collections.addAll(temp, effectDefinitions);

            DragNDropAdapter ml = new DragNDropAdapter(this,
                    new int[]{R.layout.dragitem},
                    new int[]{R.id.settings_order_item_effect_name},
                    temp,
                    disabledEffects);

            setListAdapter(ml);
        }

        ListView lv = getListView();
        // Listeners are set only on the drag-and-drop list subclass; with VSFX on, only the
        // double-tap listener is attached and no drop listener.
        if (lv instanceof DragNDropListView) {
            if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
                ((DragNDropListView) lv).setDropListener(dropListener);
            }
            ((DragNDropListView) lv).setOnItemDoubleTapListener(doubleTapListener);
        }

        toolkitLayout.findViewById(R.id.back_button).setOnTouchListener(new ToolkitBackTouchListener(this));
    }

    /**
     * Load a list of disabled effect definition items, and translate that into the internal disabledEffects hashmap.
     */
    private void loadDisabledItems() {
        // Each record's enabled flag is inverted into the map, so true means disabled, matching
        // the map's documented meaning.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
            disabledEffects = new HashMap<>(effects.size());
            for (VscoEffect effect : effects) {
                disabledEffects.put(effect.getKey(), !effect.getEnabled());
            }
        }
        else {
            // An effect is disabled when its key appears in the stored disabled list: a definition
            // keyed "x" with stored list ["x"] maps to true. If two definitions share a key, the
            // later put wins.
            ArrayList<String> disabledItems = (ArrayList<String>) ImgUtil.getDisabledToolkitItemsList(getApplicationContext());
            disabledEffects = new HashMap<>(effectDefinitions.length);
            for (EffectDefinition ef : effectDefinitions) {
                disabledEffects.put(ef.key, disabledItems.contains(ef.key) /* is effect disabled? */);
            }
        }
    }

    /**
     * Save the order and enable/disable states of effect items.
     */
    final void saveOrder() {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
            // Orders are written one-based from list position: the first record gets 1 and the
            // third gets 3.
            for (int i = 0; i < effects.size(); i++){
                effects.get(i).setOrder(i + 1);
            }

            VscoEffectDBManager.saveVscoEffects(this, effects, null);
        }
        else {
            // 0. Update the local ordered items list
            ImgUtil.storeOrderedItemsByType(effectDefinitions, getApplicationContext());

            // 1. Store this as a user-custom toolkit list
            SettingsProcessor.setToolkitOrderType(ToolkitOrderType.USER_CUSTOM, getApplicationContext());

            // 2. Store the disabled items
            ImgUtil.storeDisabledToolkits(disabledEffects, this);
        }

        // Saving also closes the screen, with a transition on the right side.
        finish();
        Utility.setTransition(this, Utility.Side.Right, true, true);
    }

    /**
     * Handle the back key, which saves the new item order.
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the current order and states are saved after
        // it.
        super.onBackPressed();
        saveOrder();
    }
}
