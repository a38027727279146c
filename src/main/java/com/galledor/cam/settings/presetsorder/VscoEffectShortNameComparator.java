/*
 * Orders VscoEffect objects by getShortName(). The string comparison is delegated to the supplied
 * BetterAlphaNumericalComparator, which defines the resulting order.
 */
package com.galledor.cam.settings.presetsorder;

import com.galledor.cam.utility.BetterAlphaNumericalComparator;
import com.vsfxdaogenerator.VscoEffect;

import java.util.Comparator;

final class VscoEffectShortNameComparator implements Comparator
{    final SettingsPresetsOrderModel model;
    final BetterAlphaNumericalComparator comparator;

    VscoEffectShortNameComparator(SettingsPresetsOrderModel model,
            BetterAlphaNumericalComparator comparator)            {
        this.model = model;
        this.comparator = comparator;
    }
    @Override
    public final int compare(Object lhs, Object rhs)
    {
        // Comparator is raw, so each argument is cast; a non-VscoEffect argument throws
        // ClassCastException.
        VscoEffect
                lhs1 =
                (VscoEffect) lhs;
        VscoEffect
                rhs1 =
                (VscoEffect) rhs;

        return comparator.compare(lhs1.getShortName(),
                rhs1.getShortName());
    }

}
