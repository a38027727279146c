package com.galledor.android.vsx;

/**
 * Given a specific effect and intensity, returns the names for the xray files used as well as the scaleFactor.
 */
public final class EffectRequest {
    /**
     * Identifier such as "A4" for the effect selected.
     */
    public final String baseEffectKey;

    /**
     * Identifier such as "A4.7" for the effect selected and the requested intensity, or "identity".
     */
    public final String xrayRequestKey;

    /**
     * Identifier for the minimum xray. Either "A4.1" or "identity".
     */
    public final String minXrayKey;

    /**
     * Identifier for the maximum xray. Either "A4.1" or "A4.13".
     */
    public final String maxXrayKey;

    /**
     * Name of the asset file holding the base xrays, e.g. "A4.xray"
     */
    public final String assetFileName;

    /**
     * Interpolation factor between the min and the max xray. Computed differently for LVL1_LVL13_START7.
     */
    public final float scaleFactor;

    /**
     * Whether the effect provides two base xrays.
     */
    public final boolean hasTwoXrays;

    /**
     * True if the initial intensity is 7.
     */
    public final boolean startsAtCenter;

    /**
     * Base xray type which defines the min xray and the initial intensity.
     */
    public final XrayEffectType xrayEffectType;

    /**
     * Requested intensity from [1, 13].
     */
    public final int requestedIntensity;

    /**
     * This method will generate all of the various min/max and scale info for an EffectRequest from the
     * initial parameters.
     *
     * @param baseEffectKey identifier for the VSC effect, e.g. A4
     * @param initialIntensity intensity the effect starts at: 1, 7 or 13
     * @param hasTwoXrays whether the effect provides two base xrays
     * @param intensity requested intensity from [1, 13]
     */
    public EffectRequest(final String baseEffectKey,
                         final int initialIntensity,
                         final boolean hasTwoXrays,
                         final int intensity) {

        // The key is checked before the intensities, so a null key always fails with
        // NullPointerException.
        if (baseEffectKey == null) throw new NullPointerException();

        // Only 1, 7 and 13 are accepted as initial intensity; any other value reaches the default
        // branch and throws.
        switch (initialIntensity) {
            case 1:
            case 7:
            case 13: {
                // Valid intensities are 1 to 13 inclusive; both 0 and 14 throw.
                if (intensity > 13 || intensity <= 0) {
                    throw new IllegalArgumentException("unexpected requestedIntensity: " + intensity);
                }

                this.hasTwoXrays = hasTwoXrays;
                this.requestedIntensity = intensity;
                this.baseEffectKey = baseEffectKey;
                // The type depends on initialIntensity, and on hasTwoXrays only when the initial
                // intensity is 13.
                this.xrayEffectType = XrayEffectType.fromInitialIntensity(initialIntensity, this.hasTwoXrays);
                this.startsAtCenter = initialIntensity == 7;

                // xrayRequestKey
                switch (xrayEffectType) {
                    case IDENTITY_LVL13_START1:
                    case IDENTITY_LVL13_START13:
                        // At intensity 1 these types request the identity xray itself; "A4" at 5
                        // gives "A4.5".
                        xrayRequestKey = intensity == 1 ? "identity" : baseEffectKey + "." + intensity;
                        break;
                    case LVL1_LVL13_START7:
                        // Centre-start effects are neutral at 7, so that level maps to "identity";
                        // 3 gives "A4.3".
                        xrayRequestKey = intensity == 7 ? "identity" : baseEffectKey + "." + intensity;
                        break;
                    default:
                        xrayRequestKey = baseEffectKey + "." + intensity;
                        break;
                }

                // minXrayKey
                switch (xrayEffectType) {
                    case IDENTITY_LVL13_START1:
                    case IDENTITY_LVL13_START13:
                    case LVL1_LVL13_START7:
                        minXrayKey = "identity";
                        break;
                    default:
                        // Only LVL1_LVL13_START13 reaches this branch, so it interpolates from the
                        // level-1 xray.
                        minXrayKey = baseEffectKey + ".1";
                        break;
                }

                // maxXrayKey
                switch (xrayEffectType) {
                    // Below 7, LVL1_LVL13_START7 interpolates towards the level-1 xray.
                    case LVL1_LVL13_START7:
                        // Intensity 7 and above uses level 13 as the max; 1 to 6 uses level 1.
                        maxXrayKey = intensity < 7 ? baseEffectKey + ".1" : baseEffectKey + ".13";
                        break;
                    default:
                        maxXrayKey = baseEffectKey + ".13";
                        break;
                }

                // There is one asset file per base effect: "A4" reads "A4.xray".
                assetFileName = baseEffectKey + ".xray";

                // scaleFactor
                switch (xrayEffectType) {
                    case LVL1_LVL13_START7:
                        // This is the distance from 7 over 6 steps. Intensity 4 gives 3/6 = 0.5
                        // towards level 1, 13 gives 1.0 and 7 gives 0.
                        scaleFactor = Math.abs(7 - intensity) / 6.0f;
                        break;
                    default:
                        // The factor is linear from 0 at intensity 1 to 1 at intensity 13;
                        // intensity 7 gives 6/12 = 0.5.
                        scaleFactor = (intensity - 1) / 12.0f;
                        break;
                }

                // Without this break, control would fall into the default branch and throw.
                break;
            }
            default:
                throw new IllegalArgumentException("unexpected initialIntensity: " + initialIntensity);
        }
    }

    @Override
    public final String toString() {
        return "EffectRequest{" +
                "baseEffectKey='" + baseEffectKey + '\'' +
                ", xrayRequestKey='" + xrayRequestKey + '\'' +
                ", minXrayKey='" + minXrayKey + '\'' +
                ", maxXrayKey='" + maxXrayKey + '\'' +
                ", assetFileName='" + assetFileName + '\'' +
                ", hasTwoXrays=" + hasTwoXrays +
                ", requestedIntensity=" + requestedIntensity +
                ", scaleFactor=" + scaleFactor +
                ", startsAtCenter=" + startsAtCenter +
                ", xrayEffectType=" + xrayEffectType +
                '}';
    }
}
