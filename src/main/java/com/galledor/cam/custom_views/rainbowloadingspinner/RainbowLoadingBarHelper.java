package com.galledor.cam.custom_views.rainbowloadingspinner;

import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;

import com.galledor.cam.utility.Utility;

import java.lang.ref.WeakReference;

/**
 * Helper to show/hide the loading bar on a specified view. Supports
 * animating the bar in and out from either the top or the bottom of the screen.
 */
public class RainbowLoadingBarHelper {
    /**
     * Screen height in pixels, read once on first use; -1 means not yet read. Both the show and
     * hide slides use it.
     */
    static int screenHeight = -1;

    /** The most recently started hide slide, if any. */
    private static WeakReference<ObjectAnimator> hideAnimator;

    /**
     * Shows the loading bar on a view. The fromTop flag determines
     * if the loading bar flies in from the top (true) or the bottom (false).
     * <p/>
     * The view is first laid out invisibly, and the animation starts once
     * its size is known.
     *
     * @param view    The view to show the loading bar from
     * @param fromTop true/false for top/bottom respectively
     */
    @SuppressWarnings("deprecation")
    public static void showLoading(@NonNull final View view, final boolean fromTop) {

        if (screenHeight == -1) {
            screenHeight = Utility.getScreenHeight(view.getContext());
        }

        // A hide slide still running on this view is stopped so the view can be shown again.
        final ObjectAnimator hiding = hideAnimator == null ? null : hideAnimator.get();
        if (hiding != null && hiding.isRunning() && hiding.getTarget() == view) {
            hiding.cancel();
            view.setVisibility(View.GONE);
        }

        // Only a GONE view is shown. An INVISIBLE or VISIBLE view is left alone, so repeated calls
        // while showing do nothing.
        if (view.getVisibility() == View.GONE) {
            //kick the view to do a layout pass so we can get width and such before drawing it
            view.setVisibility(View.INVISIBLE);
            final ViewTreeObserver vto = view.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new RainbowLayoutListener(view, fromTop));
        }
    }

    @SuppressWarnings({"ConstantConditions", "deprecation"})
    public static void hideLoading(@NonNull final View view, final boolean fromTop) {

        if (screenHeight == -1) {
            screenHeight = Utility.getScreenHeight(view.getContext());
        }

        // Only a VISIBLE view is hidden, so hiding a bar that is still sliding in does nothing.
        if (view.getVisibility() == View.VISIBLE) {
            // RainbowHideListener drops this layer when the slide ends.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // A null background passes the cast. Any type other than RainbowGradientDrawable fails
            // it.
            final RainbowGradientDrawable background =
                    (RainbowGradientDrawable) view.getBackground();
            // Slides from the on-screen edge to just off it. For example, with a 10 px bar on a
            // 1920 px screen from the bottom, Y goes from 1910 to 1920.
            final ObjectAnimator showAnimator = ObjectAnimator.ofFloat(view,
                    "Y", fromTop ? 0 : screenHeight - view.getHeight(),
                    fromTop ? -view.getHeight() : screenHeight);
            final int duration = 150;
            showAnimator.setDuration(duration)
                    .addListener(new RainbowHideListener(view, background));

            hideAnimator = new WeakReference<>(showAnimator);
            showAnimator.start();
        }
    }
}
