package com.galledor.cam.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galledor.logging.C;

/**
 * TextView that can be given a font from the app's assets.
 */
public class CustomFontTextView extends TextView {
    private static final String TAG = CustomFontTextView.class.getSimpleName();

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param fontPath the font's path in the assets, for example "fonts/x.otf"
     */
    public void setFont(String fontPath, Context context) {
        try {
            setTypeface(FontManager.getFont(fontPath, context));
        } catch (RuntimeException e) {
            C.e(TAG, "Font asset could not be loaded: " + fontPath);
        }
    }
}
