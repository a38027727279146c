package com.galledor.cam.utility;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span that sets up the link color for the span
 */

public class LinkSpan extends ClickableSpan {

    private int color;
    public LinkSpan(int color) {
        this.color = color;
    }
    /**
     * The span only recolours the link; clicks do nothing.
     */
    @Override public void onClick(View widget) {}

    @Override public void updateDrawState(TextPaint ds) {
        // The colour must be set before super, which paints the text with ds.linkColor.
        ds.linkColor = color;
        super.updateDrawState(ds);
    }

}
