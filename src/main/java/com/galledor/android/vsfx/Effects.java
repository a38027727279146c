/*
 * Process-wide singleton that connects the user's enabled effect keys to the effects database.
 * Each list or map getter reads the enabled key sets from EnabledEffectsRepository and passes them
 * to a VscoEffectDBManager query, so tools and presets the user has not enabled never appear.
 * addNewVscoEffectToOrder reads the current ordered list and inserts the new effect. It re-sorts
 * presets when they were already alphabetical, then writes every order back renumbered from 1. The
 * Context given to the first getInstance call is kept and used by every method that takes no
 * context argument.
 */
package com.galledor.android.vsfx;

import android.content.Context;

import com.galledor.logging.C;
import com.vsfxdaogenerator.VscoEffect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Effects {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built Effects to
     * other threads.
     */
    private static volatile Effects instance;

    private static final String TAG = Effects.class.getSimpleName();

    private EnabledEffectsRepository enabledEffectsRepository;
    private Context context;

    /**
     * Get singleton instance.
     *
     * @param context the application/activity context.
     * @return singleton instance of this class.
     */
    public static Effects getInstance(final Context context) {
        // Reading the field once into a local skips the lock on the common path. The second read
        // inside the lock stops two threads that both saw null from each building an instance.
        Effects localInstance = instance;
        if (localInstance == null) {
            synchronized (Effects.class) {
                localInstance = instance;
                if (localInstance == null) {
                    // Only the first caller's context is kept; contexts passed on later calls are
                    // ignored.
                    instance = localInstance = new Effects(context);
                }
            }
        }
        return localInstance;
    }

    private Effects(final Context context) {
        // The repository loads or creates the enabled-effects sets as soon as it is constructed.
        enabledEffectsRepository = new EnabledEffectsRepository(context);
        this.context = context;
    }

    /**
     * Returns only tools whose keys are enabled, sorted ascending by their stored order.
     */
    public List<VscoEffect> getOrderedToolEffects() {
        final EnabledEffectsRepository.EnabledEffects enabledEffects = getEnabledEffects();
        return VscoEffectDBManager.getAllToolEffects(enabledEffects.getEnabledTools(), context);
    }

    /**
     * Uses the context argument for the query, not the stored one.
     */
    public List<VscoEffect> getOrderedPresetEffects(final Context context) {
        final EnabledEffectsRepository.EnabledEffects enabledEffects = getEnabledEffects();
        return VscoEffectDBManager.getAllPresetEffects(enabledEffects.getEnabledPresets(), context);
    }

    public void addNewVscoEffectToOrder(final VscoEffect newVscoEffect,
                                        final Context context) {
        List<VscoEffect> vscoEffects;

        // The new effect goes into the list of its own kind, copied so that it can be changed
        // freely.
        if (newVscoEffect.getIsTool()) {
            vscoEffects = new ArrayList<>(getOrderedToolEffects());
        } else {
            vscoEffects = new ArrayList<>(getOrderedPresetEffects(context));
        }

        // Presets that are already in alphabetical order are kept that way after the insertion.
        boolean needsAlphaSort = true;

        if (!newVscoEffect.getIsTool()) {
            // A list of zero or one presets counts as sorted, so the flag stays true.
            if (vscoEffects.size() > 1) {
                final AlphaNumericalVscoEffectComparator comparator = new AlphaNumericalVscoEffectComparator();
                for (int i = 1; i < vscoEffects.size(); i++) {
                    final VscoEffect previousVscoEffect = vscoEffects.get(i - 1);
                    final VscoEffect currentVscoEffect = vscoEffects.get(i);

                    // A single adjacent pair in descending order, such as c1 followed by b2, is
                    // enough to keep the user's custom order.
                    if (comparator.compare(previousVscoEffect, currentVscoEffect) > 0) {
                        C.i(TAG, "Presets are NOT in alphabetical order.");
                        needsAlphaSort = false;
                        break;
                    }
                }
            }

            if (needsAlphaSort) {
                C.i(TAG, "Presets are in alphabetical order.");
            }
        } else {
            // Tools keep the position they are inserted at and are never re-sorted.
            needsAlphaSort = false;
        }

        // insert the item into the list at its given position
        if (newVscoEffect.getOrder() != -1 &&
                newVscoEffect.getOrder() <= vscoEffects.size()) {
            // Saved orders are 1-based, so order 2 lands at index 1 and is saved as 2 again. An
            // order of -1, or one past the size, appends.
            vscoEffects.add(newVscoEffect.getOrder() - 1, newVscoEffect);
        }
        // append the item to the list
        else {
            // Also reached when the order is larger than the list size, so the effect goes to the
            // end.
            vscoEffects.add(newVscoEffect);
        }

        if (needsAlphaSort) {
            // Sorting after the insert overrides the requested position. For example, with b1, b2,
            // c1 and a new b10 at order 2, the insert gives b1, b10, b2, c1 and the sort gives b1,
            // b2, b10, c1.
            Collections.sort(vscoEffects, new AlphaNumericalVscoEffectComparator());
        }

        // Renumbers the list 1..n in its current order and writes every effect, so all orders stay
        // contiguous.
        VscoEffectDBManager.saveVscoEffectsInOrder(vscoEffects, context);
    }

    /**
     * Keyed by effect key. If two rows share a key, the later one in stored order replaces the
     * earlier one.
     */
    public HashMap<String, VscoEffect> getToolkitEffectsMap(final Context context) {
        final EnabledEffectsRepository.EnabledEffects enabledEffects = getEnabledEffects();

        final List<VscoEffect> vscoEffects =
                VscoEffectDBManager.getAllToolEffects(enabledEffects.getEnabledTools(), context);

        final HashMap<String, VscoEffect> vscoEffectMap = new HashMap<>();

        for (final VscoEffect vscoEffect : vscoEffects) {
            vscoEffectMap.put(vscoEffect.getKey(), vscoEffect);
        }

        return vscoEffectMap;
    }

    public HashMap<String, VscoEffect> getPresetEffectsMap() {
        final EnabledEffectsRepository.EnabledEffects enabledEffects = getEnabledEffects();
        final List<VscoEffect> vscoEffects =
                VscoEffectDBManager.getAllPresetEffects(enabledEffects.getEnabledPresets(), context);

        final HashMap<String, VscoEffect> vscoEffectMap = new HashMap<>();

        for (final VscoEffect vscoEffect : vscoEffects) {
            vscoEffectMap.put(vscoEffect.getKey(), vscoEffect);
        }

        return vscoEffectMap;
    }

    /**
     * Looks the key up in the database directly, without checking whether it is enabled.
     */
    public VscoEffect getVscoEffect(final String key) {
        return VscoEffectDBManager.getVscoEffect(key, context);
    }

    /**
     * Narrower than getOrderedToolEffects: the database query also requires the Enabled and
     * DisplayTopLevel flags.
     */
    public List<VscoEffect> getEnabledPurchasedToolkitEffects() {
        final EnabledEffectsRepository.EnabledEffects enabledEffects = getEnabledEffects();
        return VscoEffectDBManager.getEnabledToolEffects(enabledEffects.getEnabledTools(), context);
    }

    /**
     * Like getOrderedPresetEffects, but also requires the effect's Enabled flag to be set.
     */
    public List<VscoEffect> getEnabledPurchasedPresetEffects() {
        final EnabledEffectsRepository.EnabledEffects enabledEffects = getEnabledEffects();
        return VscoEffectDBManager.getEnabledPresetEffects(enabledEffects.getEnabledPresets(), context);
    }

    public EnabledEffectsRepository getEnabledEffectsRepository() {
        return enabledEffectsRepository;
    }

    /**
     * Returns the repository's cached object, so changing its sets changes what the next query
     * includes.
     */
    public EnabledEffectsRepository.EnabledEffects getEnabledEffects() {
        return enabledEffectsRepository.getEnabledEffects();
    }
}
