/*
 * Runs after the view's layout pass, once its height is known, to slide the loading bar into
 * place. It gives the view a new rainbow background, starts the color animation and a 150 ms slide
 * on Y, then unregisters itself so it fires only once.
 */
package com.galledor.cam.custom_views.rainbowloadingspinner;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

final class RainbowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View view;
    final boolean fromTop;

    RainbowLayoutListener(View view, boolean fromTop) {
        this.view = view;
        this.fromTop = fromTop;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        final RainbowGradientDrawable drawable = new RainbowGradientDrawable();
        // From the top, the view moves from -height to 0. From the bottom, it moves from
        // screenHeight to screenHeight - height: with a 1920 px screen and a 10 px bar, that is
        // 1920 to 1910.
        final ObjectAnimator showAnimator = ObjectAnimator
                .ofFloat(view, "Y",
                        fromTop ? -view.getHeight() :
                                RainbowLoadingBarHelper.screenHeight,
                        fromTop ? 0 :
                                RainbowLoadingBarHelper.screenHeight - view.getHeight())
                .setDuration(150);
        showAnimator.addListener(new RainbowShowListener(this));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
        drawable.animate();
        showAnimator.start();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
