package com.galledor.cam.utility;

import com.galledor.cam.R;

/**
 * A presenter for {@link VscoImageView} that uses the dark versions of the placeholder drawables
 */
public class VscoImageViewDarkPresenter extends VscoImageViewPresenter {

    VscoImageViewDarkPresenter(VscoImageView view) {
        super(view);
    }

    @Override
    protected int[] getPlaceholders() {
        // Returns a fresh array on each call, in circle, triangle, diamond order.
        return new int[] { R.drawable.placeholder_circle_dark, R.drawable.placeholder_triangle_dark,
                R.drawable.placeholder_diamond_dark };
    }
}
