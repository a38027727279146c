package com.galledor.cam.vscodaogenerator;

import com.galledor.cam.VscoCamApplication;

import java.util.Comparator;

/**
 * Sorts a photo's xray edits by the weight of their effects, lower weights first, which is the
 * order in which their xrays are applied.
 */
final class XrayEditComparator implements Comparator<VscoEdit> {
    final VscoPhoto photo;

    XrayEditComparator(VscoPhoto photo) {
        this.photo = photo;
    }

    @Override
    public final int compare(VscoEdit lhs, VscoEdit rhs) {
        double lhsWeight = VscoCamApplication.effects.getWeight(lhs.getEffectName());
        double rhsWeight = VscoCamApplication.effects.getWeight(rhs.getEffectName());
        return Double.compare(lhsWeight, rhsWeight);
    }
}
