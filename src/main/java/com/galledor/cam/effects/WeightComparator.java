package com.galledor.cam.effects;

import com.galledor.cam.VscoCamApplication;

import java.util.Comparator;

/**
 * Raw Comparator: every element must be an EffectIntensityPair, or compare throws
 * ClassCastException.
 */
final class WeightComparator implements Comparator {
    // Sort by weight, an indicator of which x-ray will do when applied on top of others.
    final EffectsObject effectsObject;

    WeightComparator(EffectsObject eO) {
        effectsObject = eO;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        EffectIntensityPair lhs2 = (EffectIntensityPair) lhs;
        EffectIntensityPair rhs2 = (EffectIntensityPair) rhs;
        // Weights are looked up by effect name in the app-wide registry. Double.compare sorts
        // lower weights first.
        double lhsWeight = VscoCamApplication.effects.getWeight(lhs2.getEffectName());
        double rhsWeight = VscoCamApplication.effects.getWeight(rhs2.getEffectName());
        return Double.compare(lhsWeight, rhsWeight);
    }
}
