package com.galledor.android.vsfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.vsfxdaogenerator.VscoEffect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The VSFX effect catalogue in the greenDAO "effects-db": enabling a new effect puts it into the
 * stored order (a tool at its 1-based position, a preset alphabetically when the presets are in
 * alphabetical order) and into the enabled set kept in preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EffectsStoreTest {

    private static VscoEffect effect(String key, boolean tool, int order) {
        return new VscoEffect(key, key.toUpperCase(), key, Color.BLACK, tool, true, tool ? 7 : 13, order, false);
    }

    private static List<String> keys(List<VscoEffect> effects) {
        List<String> keys = new ArrayList<>();
        for (VscoEffect e : effects) {
            keys.add(e.getKey() + ":" + e.getOrder());
        }
        return keys;
    }

    @Test
    public void enabledEffectTakesItsPlaceInTheOrder() {
        Context context = RuntimeEnvironment.getApplication();
        VscoEffectDBManager.saveVscoEffects(context, Arrays.asList(
                effect("exposure", true, 1), effect("contrast", true, 2), effect("crop", true, 3),
                effect("b1", false, 1), effect("c1", false, 2), effect("x1", false, 3),
                effect("clarity", true, 2), effect("a6", false, -1)));
        Effects effects = Effects.getInstance(context);

        XrayManager.enableVscoEffect("clarity", context);
        XrayManager.enableVscoEffect("a6", context);

        assertEquals(Arrays.asList("exposure:1", "clarity:2", "contrast:3", "crop:4"),
                keys(effects.getOrderedToolEffects()));
        assertEquals(Arrays.asList("a6:1", "b1:2", "c1:3", "x1:4"),
                keys(effects.getOrderedPresetEffects(context)));

        // Saving an effect with a stored key replaces its row.
        VscoEffectDBManager.saveVscoEffect(context, effect("a6", false, 9));
        assertEquals(9, effects.getVscoEffect("a6").getOrder());

        String stored = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("effects_enabled_effects_key", "");
        assertTrue(stored, stored.contains("\"a6\"") && stored.contains("\"clarity\""));
    }

    /** Storing an enabled set replaces the one in use: a preset left out of it is no longer enabled. */
    @Test
    public void storedEnabledSetReplacesTheOneInUse() throws Exception {
        EnabledEffectsRepository repository = Effects.getInstance(RuntimeEnvironment.getApplication())
                .getEnabledEffectsRepository();
        EnabledEffectsRepository.EnabledEffects before =
                new EnabledEffectsRepository.EnabledEffects(repository.getEnabledEffects().getEffectsString());
        EnabledEffectsRepository.EnabledEffects kept = new EnabledEffectsRepository.EnabledEffects();
        kept.addEnabledPresets(Arrays.asList("b1", "x1"));
        repository.setEnabledEffects(kept);
        assertTrue(repository.getEnabledEffects().isEnabled("b1"));
        assertFalse(repository.getEnabledEffects().isEnabled("c1"));
        repository.setEnabledEffects(before);
    }
}
