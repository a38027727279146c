package com.galledor.cam.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Extends {@link android.widget.EditText} in order to over-ride setError behavior: only the
 * given icon is shown, no error message.
 */
public class ValidatingEditText extends EditText {
    public ValidatingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // Only the icon is shown and the error text is dropped. The icon needs its bounds set
        // beforehand, and a null icon clears the right drawable.
        setCompoundDrawables(null, null, icon, null);
    }
}
