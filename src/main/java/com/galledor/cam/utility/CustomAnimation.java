package com.galledor.cam.utility;

import android.app.Activity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Shared view animations.
 */
public class CustomAnimation {
    private static final int DURATION = 300;

    private CustomAnimation() {
    }

    /**
     * Slides the view in from the right edge of the screen.
     */
    public static void animateViewInFromRight(Activity activity, View view) {
        view.setTranslationX(Utility.getScreenWidth(activity));
        view.animate().translationX(0).setDuration(DURATION).setInterpolator(new DecelerateInterpolator());
    }
}
