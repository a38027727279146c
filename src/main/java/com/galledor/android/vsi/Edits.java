package com.galledor.android.vsi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Defines a set of edits for an image or video
 */
public final class Edits {
    /**
     * Pre-sharpen xray edits, sorted in ascending order based on <code>weight</code>
     */
    public final List<XrayEdit> preSharpenXrays;
    /**
     * Intensity of sharpening. Set values are in range [1,13]. Zero is no sharpening
     */
    public final int sharpenIntensity;
    /**
     * Intensity of vignetting. Set values are in range [1,13]. Zero is no vignetting
     */
    public final int vignetteIntensity;
    /**
     * Pre-grain xray edits, sorted in ascending order based on <code>weight</code>
     */
    public final List<XrayEdit> preGrainXrays;
    /**
     * Intensity of grain. Set values are in range [1,13]. Zero is no grain
     */
    public final int grainIntensity;
    /**
     * Post-grain xray edits, sorted in ascending order based on <code>weight</code>
     */
    public final List<XrayEdit> postGrainXrays;
    /**
     * These strings are used as XrayEdit names. The SHADOW_* and HIGHLIGHT_* color keys are the
     * only values shadowTint and highlightsTint accept.
     */
    public static final String CONTRAST = "contrast";
    public static final String EXPOSURE = "exposure";
    public static final String TEMP = "wbtemp";
    public static final String TINT = "wbtint";
    public static final String SATURATION = "saturation";
    public static final String SKIN_TONE = "skin";
    public static final String FADE = "fade";
    public static final String HIGHLIGHT_YELLOW = "highlightyellow";
    public static final String HIGHLIGHT_ORANGE = "highlightorange";
    public static final String HIGHLIGHT_CREAM = "highlightcream";
    public static final String HIGHLIGHT_MAGENTA = "highlightmagenta";
    public static final String HIGHLIGHT_BLUE = "highlightblue";
    public static final String HIGHLIGHT_GREEN = "highlightgreen";
    public static final String SHADOW_GREEN = "shadowgreen";
    public static final String SHADOW_PURPLE = "shadowpurple";
    public static final String SHADOW_BLUE = "shadowblue";
    public static final String SHADOW_YELLOW = "shadowyellow";
    public static final String SHADOW_BROWN = "shadowbrown";
    public static final String SHADOW_RED = "shadowred";
    /**
     * HIGHLIGHTS_SAVE and SHADOW_SAVE are plain xrays added before sharpening, not tint colors.
     */
    public static final String HIGHLIGHTS_SAVE = "highlights";
    public static final String SHADOW_SAVE = "shadows";
    /**
     * a representation of no crop via the clockwise ordered rect:
     * {@code left bounds, top bounds, right bounds, bottom bounds}
     * <p/>
     * each value in range [0,1]
     */
    public static final float[] DEFAULT_CROP = {0.0f, 0.0f, 1.0f, 1.0f};
    /**
     * Orientation edit value; zero is no orientation change
     */
    public final int orientation;
    /**
     * shear angle along X axis
     */
    public final float shearX;
    /**
     * shear angle along Y axis
     */
    public final float shearY;
    /**
     * Rotation angle around Z axis
     */
    public final float rotateZ;
    /**
     * a rectangular area to crop defined in the clockwise ordering
     */
    public final float[] cropRect;

    /**
     * Generates a new builder instance
     */
    public static Edits.Builder builder() {
        return new Edits.Builder();
    }

    /**
     * Private, so instances come only from Builder.build(), which sorts the xray lists and makes
     * them unmodifiable.
     */
    private Edits(final int orientation, final float shearX, final float shearY, final float rotateZ,
          final float[] cropRect, final List<XrayEdit> preSharpenXrays, final int sharpenIntensity,
          final int vignetteIntensity, final List<XrayEdit> preGrainXrays,
          final int grainIntensity, final List<XrayEdit> postGrainXrays) {
        this.orientation = orientation;
        this.shearX = shearX;
        this.shearY = shearY;
        this.rotateZ = rotateZ;
        this.cropRect = cropRect;
        this.preSharpenXrays = preSharpenXrays;
        this.sharpenIntensity = sharpenIntensity;
        this.vignetteIntensity = vignetteIntensity;
        this.preGrainXrays = preGrainXrays;
        this.grainIntensity = grainIntensity;
        this.postGrainXrays = postGrainXrays;
    }

    /**
     * Determines if these edits contain any geometric edits: orientation, perspective or crop.
     *
     * @return whether there are any active edits.
     */
    public final boolean hasGeometricEdits() {
        // Crop counts as an edit whenever cropRect differs element by element from DEFAULT_CROP.
        // Builder starts from Util.NO_CROP, which holds the same four values.
        return orientation != 0
                || shearX != 0.0f || shearY != 0.0f || rotateZ != 0.0f
                || !Arrays.equals(DEFAULT_CROP, cropRect);
    }

    /**
     * Determines if these edits contain any non-geometric edits: xrays, sharpen, vignette or grain.
     *
     * @return whether there are any active edits.
     */
    public final boolean hasNonGeometricEdits() {
        // Any xray entry counts, whatever its value. The three intensities count when above 0, so
        // only 0 reads as inactive here.
        return preSharpenXrays.size() > 0 || preGrainXrays.size() > 0 || postGrainXrays.size() > 0
                || sharpenIntensity > 0 || vignetteIntensity > 0 || grainIntensity > 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Edits edits = (Edits) o;

        // Float.compare treats -0.0f and 0.0f as different and NaN as equal to itself. List order
        // matters, and build() fixes it by weight.
        return orientation == edits.orientation
                && Float.compare(edits.shearX, shearX) == 0 && Float.compare(edits.shearY, shearY) == 0
                && Float.compare(edits.rotateZ, rotateZ) == 0 && sharpenIntensity == edits.sharpenIntensity
                && vignetteIntensity == edits.vignetteIntensity && grainIntensity == edits.grainIntensity
                && Arrays.equals(cropRect, edits.cropRect) && preSharpenXrays.equals(edits.preSharpenXrays)
                && preGrainXrays.equals(edits.preGrainXrays) && postGrainXrays.equals(edits.postGrainXrays);
    }

    @Override
    public final int hashCode() {
        int result = orientation;
        // -0.0f != 0.0f is false, so both zeros hash to 0. Values that equals tells apart may
        // share a hash, which keeps hashCode consistent with equals.
        result = 31 * result + (shearX != 0.0f ? Float.floatToIntBits(shearX) : 0);
        result = 31 * result + (shearY != 0.0f ? Float.floatToIntBits(shearY) : 0);
        result = 31 * result + (rotateZ != 0.0f ? Float.floatToIntBits(rotateZ) : 0);
        result = 31 * result + Arrays.hashCode(cropRect);
        result = 31 * result + preSharpenXrays.hashCode();
        result = 31 * result + sharpenIntensity;
        result = 31 * result + vignetteIntensity;
        result = 31 * result + preGrainXrays.hashCode();
        result = 31 * result + grainIntensity;
        result = 31 * result + postGrainXrays.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Edits{" +
                "orientation=" + orientation +
                ", shearX=" + shearX +
                ", shearY=" + shearY +
                ", rotateZ=" + rotateZ +
                ", cropRect=" + Arrays.toString(cropRect) +
                ", preSharpenXrays=" + preSharpenXrays +
                ", sharpenIntensity=" + sharpenIntensity +
                ", vignetteIntensity=" + vignetteIntensity +
                ", preGrainXrays=" + preGrainXrays +
                ", grainIntensity=" + grainIntensity +
                ", postGrainXrays=" + postGrainXrays +
                '}';
    }

    /**
     * Each value is checked as it is set. Repeated xray calls add repeated entries rather than
     * replacing one, while sharpen, vignette and grain keep the last value.
     */
    public static class Builder {
        private int orientation;
        private float shearX;
        private float shearY;
        private float rotateZ;
        /**
         * Starts uncropped, with the same values as DEFAULT_CROP.
         */
        private float[] cropRect = Util.NO_CROP;
        private List<XrayEdit> preSharpenXrays;
        private int sharpenIntensity;
        private int vignetteIntensity;
        private List<XrayEdit> preGrainXrays;
        private int grainIntensity;
        private List<XrayEdit> postGrainXrays;

        private Builder() {
            preSharpenXrays = new ArrayList<XrayEdit>();
            preGrainXrays = new ArrayList<XrayEdit>();
            postGrainXrays = new ArrayList<XrayEdit>();
        }

        /**
         * The orientation edit to apply.
         * <p/>
         * to avoid the need for join semantics, only one of the input values for this edit can be active at one time
         */
        public Builder orientation(final int orientationValue) {
            orientation = orientationValue;
            return this;
        }

        /**
         * Apply perspective correction based on input values
         *
         * @param shearX the shear angle to apply around the x axis
         * @param shearY the shear angle to apply around the y axis
         * @param rotateZ the rotation angle to apply around the z axis
         */
        public Builder perspective(final float shearX, final float shearY, final float rotateZ) {

            this.shearX = shearX;
            this.shearY = shearY;
            this.rotateZ = rotateZ;
            return this;
        }

        /**
         * Apply crop based on input values
         *
         * @param cropRect a rectangular area to crop.
         * @see Util#verifyCropRect(float[])
         * @see Util#NO_CROP
         * @see Edits#DEFAULT_CROP
         */
        public Builder crop(final float[] cropRect) {
            // Null, a wrong length or an out-of-range value throws before anything is stored. The
            // array is then stored as given.
            Util.verifyCropRect(cropRect);
            this.cropRect = cropRect;
            return this;
        }

        /**
         * Apply shadows xray with input value
         *
         * @param value edit input value
         */
        public Builder shadowSave(final int value) {
            checkValueRange(value);
            // Weight sets the position in the sorted list. The pre-sharpen stage runs shadows 300,
            // highlights 310, exposure 320, temp 330 and tint 340.
            preSharpenXrays.add(new XrayEdit(SHADOW_SAVE, value, 300));
            return this;
        }

        /**
         * Apply highlights xray with input value
         *
         * @param value edit input value
         */
        public Builder highlightsSave(final int value) {
            checkValueRange(value);
            preSharpenXrays.add(new XrayEdit(HIGHLIGHTS_SAVE, value, 310));
            return this;
        }

        /**
         * Apply exposure xray with input value
         *
         * @param value edit input value
         */
        public Builder exposure(final int value) {
            checkValueRange(value);
            preSharpenXrays.add(new XrayEdit(EXPOSURE, value, 320));
            return this;
        }

        /**
         * Apply temperature xray with input value
         *
         * @param value edit input value in range [1,13]
         */
        public Builder temp(final int value) {
            checkValueRange(value);
            preSharpenXrays.add(new XrayEdit(TEMP, value, 330));
            return this;
        }

        /**
         * Apply white balance tint xray with input value
         *
         * @param value edit input value in range [1,13]
         */
        public Builder tint(final int value) {
            checkValueRange(value);
            preSharpenXrays.add(new XrayEdit(TINT, value, 340));
            return this;
        }

        /**
         * Apply sharpen with input value
         *
         * @param value edit input value
         */
        public Builder sharpen(final int value) {
            checkValueRange(value);
            // Sharpen, vignette and grain are intensities, not xray entries, so a later call
            // overwrites an earlier one.
            sharpenIntensity = value;
            return this;
        }

        /**
         * Apply vignette with input value
         *
         * @param value edit input value
         */
        public Builder vignette(final int value) {
            checkValueRange(value);
            vignetteIntensity = value;
            return this;
        }

        /**
         * Apply a generic xray with input value
         *
         * @param key the name key of the desired xray edit
         * @param value edit input value in range [1,13]
         */
        public Builder preset(final String key, final int value) {
            checkValueRange(value);
            // Any non-empty key is accepted; it is not checked against the named constants.
            if (key == null || key.isEmpty()) {
                throw new IllegalArgumentException("invalid xray key: " + key);
            }

            // All presets share weight 420, so several presets keep their call order after the
            // stable sort. They run ahead of contrast at 440.
            preGrainXrays.add(new XrayEdit(key, value, 420));
            return this;
        }

        /**
         * Apply contrast with input value
         *
         * @param value edit input value
         */
        public Builder contrast(final int value) {
            checkValueRange(value);
            // Pre-grain order after sorting is presets 420, contrast 440, saturation 450, then
            // skin tone 460.
            preGrainXrays.add(new XrayEdit(CONTRAST, value, 440));
            return this;
        }

        /**
         * Apply saturation with input value
         *
         * @param value edit input value
         */
        public Builder saturation(final int value) {
            checkValueRange(value);
            preGrainXrays.add(new XrayEdit(SATURATION, value, 450));
            return this;
        }

        /**
         * Apply skin tone with input value
         *
         * @param value edit input value
         */
        public Builder skinTone(final int value) {
            checkValueRange(value);
            preGrainXrays.add(new XrayEdit(SKIN_TONE, value, 460));
            return this;
        }

        /**
         * Apply grain with input value
         *
         * @param value edit input value
         */
        public Builder grain(final int value) {
            checkValueRange(value);
            grainIntensity = value;
            return this;
        }

        /**
         * Apply fade with input value
         *
         * @param value edit input value
         */
        public Builder fade(final int value) {
            checkValueRange(value);
            // Post-grain order after sorting is fade 490, shadow tints 500, then highlight tints
            // 510.
            postGrainXrays.add(new XrayEdit(FADE, value, 490));
            return this;
        }

        /**
         * Apply shadow tint with input color and value
         *
         * @param color one of the {@code SHADOW_*} color keys other than {@link #SHADOW_SAVE}
         * @param value edit input value
         */
        public Builder shadowTint(final String color, final int value) {
            checkValueRange(value);
            // A null color throws NullPointerException from the switch. Any other unknown key
            // throws AssertionError.
            switch (color) {
                case SHADOW_BLUE:
                case SHADOW_BROWN:
                case SHADOW_GREEN:
                case SHADOW_PURPLE:
                case SHADOW_RED:
                case SHADOW_YELLOW:
                    // the case strings are all valid inputs for the color argument
                    postGrainXrays.add(new XrayEdit(color, value, 500));
                    break;
                default:
                    throw new AssertionError("color: " + color + " is not a valid shadows tint.");
            }
            return this;
        }

        /**
         * Apply highlights tint with input color and value
         *
         * @param color one of the {@code HIGHLIGHT_*} color keys
         * @param value edit input value
         */
        public Builder highlightsTint(final String color, final int value) {
            checkValueRange(value);
            // Same rules as shadowTint, but only for the six HIGHLIGHT_* keys.
            switch (color) {
                case HIGHLIGHT_BLUE:
                case HIGHLIGHT_CREAM:
                case HIGHLIGHT_GREEN:
                case HIGHLIGHT_MAGENTA:
                case HIGHLIGHT_ORANGE:
                case HIGHLIGHT_YELLOW:
                    // the case strings are all valid inputs for the color argument
                    postGrainXrays.add(new XrayEdit(color, value, 510));
                    break;
                default:
                    throw new AssertionError("color: " + color + " is not a valid highlights tint.");
            }
            return this;
        }

        /**
         * Create a new {@link Edits} object from the current builder values
         *
         * @return {@link Edits} object with current builder values
         */
        public Edits build() {
            // Each list is sorted by weight and wrapped as unmodifiable. For example, tint(5)
            // followed by exposure(3) yields exposure (320) before tint (340).
            return new Edits(orientation, shearX, shearY, rotateZ, cropRect,
                    Util.sortAndLockList(preSharpenXrays), sharpenIntensity, vignetteIntensity,
                    Util.sortAndLockList(preGrainXrays), grainIntensity, Util.sortAndLockList(postGrainXrays));
        }

        /**
         * Accepts 1 through 13 inclusive, so 0 and 14 throw. To get zero, meaning no edit, leave
         * the setter uncalled.
         */
        private static void checkValueRange(int value) {
            if (value <= 0 || value > 13) {
                throw new IllegalArgumentException("value is out of range: " + value);
            }
        }
    }
}
