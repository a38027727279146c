/*
 * Maps effect key strings to Android string and drawable resource ids. The maps are filled once in
 * a static initializer, so lookups need no setup call. getLocalizedText turns a key into display
 * text through a Context and falls back to the key itself. getIconDrawableId returns the icon id,
 * or null for a key it does not know. Keys must match exactly, including upper case and the single
 * space in names such as "SKIN TONE".
 */
package com.galledor.cam.effects;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.galledor.cam.R;

public class EffectDescriptionTable {
    /**
     * Text ids for 32 keys. Every key that has an icon also appears here, but not the reverse:
     * HIGHLIGHTS, SHADOWS and the twelve colour keys have text only.
     */
    static HashMap<String, Integer> sTextResourceIds;
    /**
     * Icon ids for 18 keys. Any key not put below returns null from getIconDrawableId.
     */
    static Map<String, Integer> sIconDrawableIds;

    static {
        sTextResourceIds = new HashMap<>(32);

        sTextResourceIds.put("EXPOSURE", R.string.edit_exposure);
        sTextResourceIds.put("CONTRAST", R.string.edit_contrast);
        sTextResourceIds.put("STRAIGHTEN", R.string.edit_straighten);
        sTextResourceIds.put("CROP", R.string.edit_crop);

        sTextResourceIds.put("SHARPEN", R.string.edit_sharpen);
        sTextResourceIds.put("SATURATION", R.string.edit_saturation);
        sTextResourceIds.put("TEMPERATURE", R.string.edit_temperature);
        sTextResourceIds.put("TINT", R.string.edit_tint);

        sTextResourceIds.put("HIGHLIGHTS SAVE", R.string.edit_highlights_save);
        sTextResourceIds.put("SHADOWS SAVE", R.string.edit_shadows_save);

        sTextResourceIds.put("SKIN TONE", R.string.edit_skin_tone);
        sTextResourceIds.put("VIGNETTE", R.string.edit_vignette);
        sTextResourceIds.put("GRAIN", R.string.edit_grain);
        sTextResourceIds.put("FADE", R.string.edit_fade);

        sTextResourceIds.put("HIGHLIGHTS TINT", R.string.edit_highlights_tint);
        sTextResourceIds.put("SHADOWS TINT", R.string.edit_shadows_tint);
        sTextResourceIds.put("HIGHLIGHTS", R.string.edit_highlights);
        sTextResourceIds.put("SHADOWS", R.string.edit_shadows);

        sTextResourceIds.put("SHADOWS BLUE", R.string.edit_shadows_blue);
        sTextResourceIds.put("SHADOWS GREEN", R.string.edit_shadows_green);
        sTextResourceIds.put("SHADOWS ORANGE", R.string.edit_shadows_orange);
        sTextResourceIds.put("SHADOWS PURPLE", R.string.edit_shadows_purple);
        sTextResourceIds.put("SHADOWS RED", R.string.edit_shadows_red);
        sTextResourceIds.put("SHADOWS YELLOW", R.string.edit_shadows_yellow);

        sTextResourceIds.put("HIGHLIGHTS BLUE", R.string.edit_highlights_blue);
        sTextResourceIds.put("HIGHLIGHTS GREEN", R.string.edit_highlights_green);
        sTextResourceIds.put("HIGHLIGHTS ORANGE", R.string.edit_highlights_orange);
        sTextResourceIds.put("HIGHLIGHTS MAGENTA", R.string.edit_highlights_magenta);
        sTextResourceIds.put("HIGHLIGHTS CREAM", R.string.edit_highlights_cream);
        sTextResourceIds.put("HIGHLIGHTS YELLOW", R.string.edit_highlights_yellow);
        
        sTextResourceIds.put("HORIZONTAL PERSPECTIVE", R.string.edit_horizontal_perspective);
        sTextResourceIds.put("VERTICAL PERSPECTIVE", R.string.edit_vertical_perspective);

        sIconDrawableIds = new HashMap<>(18);

        sIconDrawableIds.put("CONTRAST", R.drawable.contrast_white);
        sIconDrawableIds.put("CROP", R.drawable.crop_white);
        sIconDrawableIds.put("EXPOSURE", R.drawable.exposure_white);
        sIconDrawableIds.put("FADE", R.drawable.fade_white);
        sIconDrawableIds.put("GRAIN", R.drawable.grain_white);
        sIconDrawableIds.put("HIGHLIGHTS SAVE", R.drawable.highlights_white);
        sIconDrawableIds.put("HIGHLIGHTS TINT", R.drawable.highlights_tint_white);
        sIconDrawableIds.put("HORIZONTAL PERSPECTIVE", R.drawable.horizontal_perspective);
        sIconDrawableIds.put("VERTICAL PERSPECTIVE", R.drawable.vertical_perspective);
        sIconDrawableIds.put("STRAIGHTEN", R.drawable.rotate_white);
        sIconDrawableIds.put("SATURATION", R.drawable.saturation_white);
        sIconDrawableIds.put("SHADOWS SAVE", R.drawable.shadows_white);
        sIconDrawableIds.put("SHADOWS TINT", R.drawable.shadows_tint_white);
        sIconDrawableIds.put("SHARPEN", R.drawable.sharpen_white);
        sIconDrawableIds.put("SKIN TONE", R.drawable.skin_tone_white);
        sIconDrawableIds.put("TEMPERATURE", R.drawable.temperature_white);
        sIconDrawableIds.put("TINT", R.drawable.tint_white);
        sIconDrawableIds.put("VIGNETTE", R.drawable.vignette_white);
    }

    public static String getLocalizedText(Context context, String effectName){
        // A missing key returns the raw key, so an unmapped effect name is still shown as text. A
        // null effectName is not a key here, so it is returned as null.
        if (sTextResourceIds.containsKey(effectName) == false) {
            return effectName;
        }

        // The containsKey check above guarantees a non-null Integer here, so this unboxing cannot
        // throw.
        int textResId = sTextResourceIds.get(effectName);

        // Resolves the id against the Context's resources, so the text follows that Context's
        // current locale.
        return context.getString(textResId);
    }

    /**
     * Returns null rather than a default for unmapped keys, so a caller that unboxes the result to
     * int must check it first.
     */
    public static Integer getIconDrawableId(String effectName) {
        return sIconDrawableIds.get(effectName);
    }
}
