/*
 * Starts or stops the AnimationDrawable used as an ImageView's image and shows or removes the
 * view; that drawable must be an AnimationDrawable.
 */
package com.galledor.cam.utility;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

public class LoadingSpinner {
    public static void showLoading(ImageView image) {
        ((AnimationDrawable) image.getDrawable()).start();
        image.setVisibility(View.VISIBLE);
    }

    public static void hideLoading(ImageView image) {
        ((AnimationDrawable) image.getDrawable()).stop();
        image.setVisibility(View.GONE);
    }
}
