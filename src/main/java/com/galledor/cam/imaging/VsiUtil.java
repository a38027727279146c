/*
 * Translates a VscoPhoto's stored edits into vsi Edits and tells which processing passes a photo
 * needs. Geometry (orientation, perspective, straighten and crop) is read from the photo's own
 * getters. The other edits come from its edit list and are sorted into presets, shadow or
 * highlight tints, and named tools. isGeometric is the one test that keeps the two groups apart,
 * in both shouldRunNonGeometricEdits and getEditsFromVscoPhoto.
 */
package com.galledor.cam.imaging;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.galledor.android.vsi.Edits;
import com.galledor.android.vsi.processors.BitmapMediaEdit;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.vscodaogenerator.VscoEdit;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

/**
 * Turns a VscoPhoto's edits into vsi Edits and tells which passes of ProcessBitmapAction a photo
 * needs. Crops run through VscoCamApplication.vsi.
 */
public final class VsiUtil {

    private VsiUtil() {}

    /**
     * True when the photo is rotated, straightened or has a perspective correction.
     */
    public static boolean shouldRunGeometricEdits(VscoPhoto photo) {
        // Any non-zero value counts, so a non-zero orientation alone returns true even with
        // straighten and both perspectives at 0.
        return photo.getOrientation() != 0 || photo.getStraightenValue() != 0
                || photo.getHorizontalPerspectiveValue() != 0 || photo.getVerticalPerspectiveValue() != 0;
    }

    public static boolean shouldRunCrop(VscoPhoto photo) {
        return photo.isCropped();
    }

    /**
     * True when the photo has any edit besides crop, orientation, straighten and perspective.
     */
    public static boolean shouldRunNonGeometricEdits(VscoPhoto photo) {
        // Returns at the first edit that isGeometric rejects; an empty edit list gives false.
        for (VscoEdit edit : photo.getEdits()) {
            if (!isGeometric(edit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Crops the bitmap to the normalized rect {left, top, right, bottom}.
     */
    public static Bitmap runCrop(Bitmap bitmap, float[] cropRect) {
        // Only a crop is set, so the vsi pass changes nothing else in the bitmap.
        final Edits edits = Edits.builder().crop(cropRect).build();
        return VscoCamApplication.vsi.process(new BitmapMediaEdit(bitmap, edits));
    }

    /**
     * Only the geometry of the photo: orientation, perspective, straighten and crop.
     */
    public static Edits getVsiGeometryEditsFromPhoto(VscoPhoto photo) {
        // The RectF is flattened to {left, top, right, bottom}, the same order runCrop takes.
        final RectF crop = photo.getCropRect();
        return Edits.builder()
                .orientation(photo.getOrientationInDegrees())
                .perspective(photo.getVerticalPerspectiveValue(), photo.getHorizontalPerspectiveValue(),
                        photo.getStraightenValue())
                .crop(new float[] {crop.left, crop.top, crop.right, crop.bottom})
                .build();
    }

    /**
     * All the edits of the photo. Tools and presets at intensity 0 (none) are left out.
     */
    public static Edits getEditsFromVscoPhoto(VscoPhoto photo) {
        final RectF crop = photo.getCropRect();
        final Edits.Builder builder = Edits.builder()
                .orientation(photo.getOrientationInDegrees())
                .perspective(photo.getVerticalPerspectiveValue(), photo.getHorizontalPerspectiveValue(),
                        photo.getStraightenValue())
                .crop(new float[] {crop.left, crop.top, crop.right, crop.bottom});
        for (VscoEdit edit : photo.getEdits()) {
            // Geometric edits are skipped because the builder already has them from the photo's
            // getters; for example, a contrast edit at 0 is dropped, while one at 3 reaches
            // addTool.
            if (isGeometric(edit) || edit.getIntensity() <= 0) {
                continue;
            }
            final int intensity = edit.getIntensity();
            if (edit.isPreset()) {
                builder.preset(edit.getEffectName(), intensity);
            } else if (edit.isHighlightOrShadowTint()) {
                // Any tint edit whose key is not the shadows key is treated as a highlights tint.
                if (VscoEdit.SHADOWS_TINT_KEY.equals(edit.getKey())) {
                    builder.shadowTint(edit.getEffectName(), intensity);
                } else {
                    builder.highlightsTint(edit.getEffectName(), intensity);
                }
            } else {
                // The effect name, not the key, chooses the tool in addTool.
                addTool(builder, edit.getEffectName(), intensity);
            }
        }
        return builder.build();
    }

    private static void addTool(Edits.Builder builder, String key, int intensity) {
        // Matches the effect name against the vsi tool names and against the VscoEdit keys for
        // sharpen, vignette and grain.
        switch (key) {
            case Edits.EXPOSURE:
                builder.exposure(intensity);
                break;
            case Edits.CONTRAST:
                builder.contrast(intensity);
                break;
            case Edits.SATURATION:
                builder.saturation(intensity);
                break;
            case Edits.HIGHLIGHTS_SAVE:
                builder.highlightsSave(intensity);
                break;
            case Edits.SHADOW_SAVE:
                builder.shadowSave(intensity);
                break;
            case Edits.TEMP:
                builder.temp(intensity);
                break;
            case Edits.TINT:
                builder.tint(intensity);
                break;
            case Edits.SKIN_TONE:
                builder.skinTone(intensity);
                break;
            case Edits.FADE:
                builder.fade(intensity);
                break;
            case VscoEdit.SHARPEN_KEY:
                builder.sharpen(intensity);
                break;
            case VscoEdit.VIGNETTE_KEY:
                builder.vignette(intensity);
                break;
            case VscoEdit.GRAIN_KEY:
                builder.grain(intensity);
                break;
            default:
                // Any other tool has an xray of its own, applied with the presets.
                builder.preset(key, intensity);
                break;
        }
    }

    /**
     * Orientation is recognized by key, both the current key and the legacy rotate key, while
     * crop, straighten and the two perspectives use the edit's own checks.
     */
    private static boolean isGeometric(VscoEdit edit) {
        final String key = edit.getKey();
        return edit.isCrop() || edit.isStraighten() || edit.isHorizontalPerspective()
                || edit.isVerticalPerspective() || VscoEdit.ORIENTATION_KEY.equals(key)
                || VscoEdit.LEGACY_ROTATE_KEY.equals(key);
    }
}
