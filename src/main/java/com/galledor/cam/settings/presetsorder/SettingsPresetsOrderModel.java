/*
 * Holds the editable preset list in one of two forms, picked by the VSFX flag on every call, plus
 * one key-to-disabled map that both forms share. Swapping, toggling and sorting change the active
 * list and then call forceUpdate so observers redraw. The legacy list and the map are parcelled
 * whole. VSFX effects are parcelled only as their keys and rebuilt by reloadEffects.
 */
package com.galledor.cam.settings.presetsorder;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.android.vsfx.Effects;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.effects.EffectDefinition;
import com.galledor.cam.imaging.ImgUtil;
import com.galledor.cam.utility.BetterAlphaNumericalComparator;
import com.vsfxdaogenerator.VscoEffect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

/**
 * The presets in the user's order, with their disabled states (true = disabled). Under VSFX they
 * are the effects database's presets, otherwise the legacy definitions. Observers hear every
 * change; nothing is stored until the controller saves.
 */
public class SettingsPresetsOrderModel extends Observable implements Parcelable {
    public static final Parcelable.Creator<SettingsPresetsOrderModel> CREATOR = new SettingsPresetsOrderModelCreator();

    private ArrayList<EffectDefinition> presetsArrayList = new ArrayList<>();
    private List<VscoEffect> presetsListNew = new ArrayList<>();
    /**
     * Maps a preset key to true when the preset is disabled. A missing key counts as enabled,
     * since every lookup compares with Boolean.TRUE.
     */
    private HashMap<String, Boolean> presetsDisabledStates = new HashMap<>();
    /** Under VSFX, the preset keys in order, kept across a restore until the effects are reloaded. */
    private ArrayList<String> restoredKeyOrder;

    public SettingsPresetsOrderModel(Context context) {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
            presetsListNew = Effects.getInstance(context).getOrderedPresetEffects(context);
            for (VscoEffect effect : presetsListNew) {
                // The map stores the inverse of each effect's enabled flag, so enabled effects map
                // to false.
                presetsDisabledStates.put(effect.getKey(), !effect.getEnabled());
            }
        } else {
            Collections.addAll(presetsArrayList, ImgUtil.getOrderedPresetItems(context));
            List<String> disabled = ImgUtil.getDisabledPresetItemsList(context);
            for (EffectDefinition definition : presetsArrayList) {
                presetsDisabledStates.put(definition.key, disabled.contains(definition.key));
            }
        }
    }

    // Used by SettingsPresetsOrderModelCreator to reach the private Parcel constructor
    SettingsPresetsOrderModel(Parcel in, byte unused) {
        this(in);
    }

    @SuppressWarnings("unchecked")
    private SettingsPresetsOrderModel(Parcel in) {
        presetsArrayList = (ArrayList<EffectDefinition>) in.readSerializable();
        presetsDisabledStates = (HashMap<String, Boolean>) in.readSerializable();
        // presetsListNew stays empty after this constructor until reloadEffects fills it from
        // these keys.
        restoredKeyOrder = (ArrayList<String>) in.readSerializable();
    }

    /**
     * After a restore under VSFX: reloads the presets and puts them back in the saved order,
     * with the saved disabled states.
     */
    public void reloadEffects(Context context) {
        // There is nothing to rebuild when no key order was restored or VSFX is off; the legacy
        // list came back whole from the parcel.
        if (restoredKeyOrder == null || !VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
            return;
        }
        List<VscoEffect> loaded = Effects.getInstance(context).getOrderedPresetEffects(context);
        presetsListNew = new ArrayList<>();
        // Looping over the saved keys on the outside keeps the saved order. A saved key with no
        // loaded effect is skipped, and a loaded effect whose key was not saved is left out of the
        // list.
        for (String key : restoredKeyOrder) {
            for (VscoEffect effect : loaded) {
                if (effect.getKey().equals(key)) {
                    presetsListNew.add(effect);
                    // enabled is the inverse of the saved disabled flag, and a missing entry
                    // counts as enabled.
                    effect.setEnabled(!Boolean.TRUE.equals(presetsDisabledStates.get(key)));
                }
            }
        }
        // Clearing the keys makes later calls return early instead of rebuilding the list.
        restoredKeyOrder = null;
    }

    /**
     * A copy of the legacy presets in order.
     */
    public ArrayList<EffectDefinition> getPresetsArrayList() {
        return new ArrayList<>(presetsArrayList);
    }

    /**
     * The effects in order (the list itself, which the order list reorders in place).
     */
    public List<VscoEffect> getPresetsListNew() {
        return presetsListNew;
    }

    public HashMap<String, Boolean> getPresetsDisabledStates() {
        return presetsDisabledStates;
    }

    void swapPresets(int from, int to) {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
            // Collections.swap throws IndexOutOfBoundsException for a position outside the active
            // list.
            Collections.swap(presetsListNew, from, to);
        } else {
            Collections.swap(presetsArrayList, from, to);
        }
        forceUpdate();
    }

    void toggleDisabledState(int position) {
        String key;
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
            VscoEffect effect = presetsListNew.get(position);
            key = effect.getKey();
            // The current disabled value becomes the new enabled value before the map flips: a
            // disabled effect (true) is enabled, and an enabled one (false or missing) is
            // disabled.
            effect.setEnabled(Boolean.TRUE.equals(presetsDisabledStates.get(key)));
        } else {
            key = presetsArrayList.get(position).key;
        }
        // The entry flips in both modes, so a missing key becomes true, that is, disabled.
        presetsDisabledStates.put(key, !Boolean.TRUE.equals(presetsDisabledStates.get(key)));
        forceUpdate();
    }

    @SuppressWarnings("unchecked")
    void orderAlphabetically() {
        BetterAlphaNumericalComparator comparator = new BetterAlphaNumericalComparator();
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
            // Collections.sort is stable, so presets the comparator ranks equal keep their current
            // relative order.
            Collections.sort(presetsListNew, new VscoEffectShortNameComparator(this, comparator));
        } else {
            Collections.sort(presetsArrayList, new EffectDefinitionShortNameComparator(this, comparator));
        }
        forceUpdate();
    }

    public void forceUpdate() {
        // setChanged must come first, because Observable.notifyObservers does nothing unless the
        // changed flag is set.
        setChanged();
        notifyObservers();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's reads: list, map, then keys.
        dest.writeSerializable(presetsArrayList);
        dest.writeSerializable(presetsDisabledStates);
        // Under VSFX the effects are saved as keys only; without VSFX this list is empty and an
        // empty key list is written.
        ArrayList<String> keys = new ArrayList<>();
        for (VscoEffect effect : presetsListNew) {
            keys.add(effect.getKey());
        }
        dest.writeSerializable(keys);
    }
}
