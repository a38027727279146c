/*
 * Ties the show slide started by RainbowLayoutListener to the view's visibility. The view was left
 * INVISIBLE for its layout pass and becomes VISIBLE when the slide starts, so the slide is drawn.
 * The hardware layer is dropped when the slide ends.
 */
package com.galledor.cam.custom_views.rainbowloadingspinner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class RainbowShowListener extends AnimatorListenerAdapter {

    final RainbowLayoutListener layoutListener;

    RainbowShowListener(RainbowLayoutListener layoutListener) {
        super();
        this.layoutListener = layoutListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        //make it visible for a) updating, and b) animating
        layoutListener.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layoutListener.view.setLayerType(View.LAYER_TYPE_NONE, null);
        //clean up layers
    }
}
