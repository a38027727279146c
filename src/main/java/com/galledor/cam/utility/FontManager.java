/*
 * Loads typefaces from app assets by path and keeps each one in a static map for the life of the
 * process, so each path is read from assets only once. A null name falls back to the default font
 * file.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontManager {

    private static HashMap<String, Typeface> fontCache = new HashMap<>();

    public static final String DEFAULT_FONT_FILENAME = "fonts/VSCOProximaSemibold.otf";

    public static Typeface getFont(String fontName, Context context) {
        if (fontName == null) {
            fontName = DEFAULT_FONT_FILENAME;
        }

        Typeface typeFace;
        if (fontCache.containsKey(fontName)) {
            typeFace = fontCache.get(fontName);
        } else {
            typeFace = Typeface.createFromAsset(context.getAssets(), fontName);
            fontCache.put(fontName, typeFace);
        }

        return typeFace;
    }

    public static Typeface getFont(Context context) {
        return getFont(DEFAULT_FONT_FILENAME, context);
    }

}
