/*
 * Same image view, but the overridden initializePresenter, called from the base constructor's
 * init, installs a VscoImageViewDarkPresenter.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.util.AttributeSet;

/**
 * VscoImageView with the dark placeholder drawables.
 */
public class VscoImageViewDark extends VscoImageView {
    public VscoImageViewDark(Context context) {
        super(context);
    }

    public VscoImageViewDark(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initializePresenter() {
        presenter = new VscoImageViewDarkPresenter(this);
    }
}
