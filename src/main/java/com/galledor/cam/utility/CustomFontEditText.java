/*
 * An EditText whose typeface is set at runtime through FontManager.getFont.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.galledor.logging.C;

/**
 * EditText that can be given a font from the app's assets.
 */
public class CustomFontEditText extends EditText {
    private static final String TAG = CustomFontEditText.class.getSimpleName();

    /**
     * Both constructors only delegate; the attrs one is the one layout inflation uses.
     */
    public CustomFontEditText(Context context) {
        super(context);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFont(String fontPath, Context context) {
        // A RuntimeException from loading the font is caught and logged, so the field keeps its
        // previous typeface instead of crashing the screen.
        try {
            setTypeface(FontManager.getFont(fontPath, context));
        } catch (RuntimeException e) {
            C.e(TAG, "Font asset could not be loaded: " + fontPath);
        }
    }
}
