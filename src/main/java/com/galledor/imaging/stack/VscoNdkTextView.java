/*
 * Text view that shows a message fetched from native code; a null message leaves the current text
 * unchanged. The native library must be loaded before displayNativeText is called.
 */
package com.galledor.imaging.stack;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class VscoNdkTextView extends TextView {

    public VscoNdkTextView(Context context) {
        super(context);
    }

    public VscoNdkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void displayNativeText() {
        String message = native_get_message();
        if (message != null) {
            this.setText(message);
        }
    }

    protected static native String native_get_message();
}
