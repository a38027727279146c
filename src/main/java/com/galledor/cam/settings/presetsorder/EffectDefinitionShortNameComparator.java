/*
 * Orders EffectDefinition objects by their shortName field. The string comparison is handed to the
 * supplied BetterAlphaNumericalComparator, so the order is whatever that comparator defines.
 */
package com.galledor.cam.settings.presetsorder;

import com.galledor.cam.effects.EffectDefinition;
import com.galledor.cam.utility.BetterAlphaNumericalComparator;

import java.util.Comparator;

final class EffectDefinitionShortNameComparator implements Comparator
{    final SettingsPresetsOrderModel model;
     final BetterAlphaNumericalComparator comparator;

    EffectDefinitionShortNameComparator(SettingsPresetsOrderModel model,
            BetterAlphaNumericalComparator comparator)            {
        this.model = model;
        this.comparator = comparator;
    }
    @Override
    public final int compare(Object lhs, Object rhs)
    {
        // Comparator is raw, so both arguments are cast here; passing anything other than an
        // EffectDefinition throws ClassCastException.
        EffectDefinition
                lhs1 =
                (EffectDefinition) lhs;
        EffectDefinition
                rhs1 =
                (EffectDefinition) rhs;

        return comparator.compare(lhs1.shortName,
                rhs1.shortName);
    }

}
