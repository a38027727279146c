package com.galledor.cam.utility;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

/**
 * VscoImageView whose image view can be given a solid background color.
 */
public class VscoImageViewSolid extends VscoImageView {
    public VscoImageViewSolid(Context context) {
        super(context);
    }

    public VscoImageViewSolid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initializePresenter() {
        // The solid presenter sets no placeholder drawable over the solid background.
        presenter = new VscoImageViewSolidPresenter(this);
    }

    /**
     * Takes a color resource id, not a color value; it is resolved against this view's context.
     */
    public void setColor(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        this.imageView.setBackgroundColor(color);
    }
}
