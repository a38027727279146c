/*
 * Maps an effect's initial intensity and two-xray flag to one of four constants, each recording
 * whether the minimum xray is the identity, whether two base xrays exist, and the starting
 * intensity. fromInitialIntensity is the lookup, and EffectRequest switches on the result to pick
 * its request, min and max keys and its scale factor.
 */
package com.galledor.android.vsx;

/**
 * Lists the 4 xray effect types.
 */
enum XrayEffectType {

    IDENTITY_LVL13_START1(true, false, 1),

    IDENTITY_LVL13_START13(true, false, 13),

    LVL1_LVL13_START13(false, true, 13),

    LVL1_LVL13_START7(true, true, 7);

    //True if the minimum xray is the identity xray
    final boolean minIsIdentity;

    //True if the effect has two base xrays
    final boolean hasTwoBaseXrays;
    final int initialIntensity;
    final boolean startsAtCenter;

    static XrayEffectType fromInitialIntensity(final int initialIntensity, final boolean hasTwoXrays) {
        // Intensity 13 splits on hasTwoXrays, giving LVL1_LVL13_START13 when true and
        // IDENTITY_LVL13_START13 when false; 1 and 7 ignore the flag.
        switch (initialIntensity) {
            case 1:{
                return IDENTITY_LVL13_START1;
            }
            case 7:{
                return LVL1_LVL13_START7;
            }
            case 13:{
                return hasTwoXrays ? LVL1_LVL13_START13 : IDENTITY_LVL13_START13;
            }
            default:
                // EffectRequest rejects other intensities before calling, so this only fires for
                // other callers.
                throw new AssertionError("Unknown xray-type");
        }
    }

    XrayEffectType(final boolean minIsIdentity, final boolean hasTwoBaseXrays, final int initialIntensity) {
        this.minIsIdentity = minIsIdentity;
        this.hasTwoBaseXrays = hasTwoBaseXrays;
        this.initialIntensity = initialIntensity;
        // True only for LVL1_LVL13_START7.
        this.startsAtCenter = initialIntensity == 7;
    }

    @Override
    public final String toString() {
        return "XrayEffectType.[" + name() + "] {" +
                "minIsIdentity=" + minIsIdentity +
                ", hasTwoBaseXrays=" + hasTwoBaseXrays +
                ", initialIntensity=" + initialIntensity +
                ", startsAtCenter=" + startsAtCenter +
                '}';
    }
}
