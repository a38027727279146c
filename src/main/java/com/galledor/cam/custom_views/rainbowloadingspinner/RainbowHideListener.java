/*
 * Finishes the hide slide started by RainbowLoadingBarHelper.hideLoading. When the slide ends, it
 * drops the hardware layer and stops the shared rainbow animation if a drawable was given. It then
 * sets the view to GONE and clears its background, using the older background setter before Jelly
 * Bean.
 */
package com.galledor.cam.custom_views.rainbowloadingspinner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;

final class RainbowHideListener extends AnimatorListenerAdapter {

    final RainbowGradientDrawable background;
    final View view;

    RainbowHideListener(final View view, final RainbowGradientDrawable background) {
        super();
        this.view = view;
        this.background = background;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        //clean up layers
        if (background != null) {
            background.stop();
        }
        view.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(null);
        } else {
            view.setBackgroundDrawable(null);
        }
    }
}
