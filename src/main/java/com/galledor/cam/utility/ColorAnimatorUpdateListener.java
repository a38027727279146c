package com.galledor.cam.utility;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animation listener for the given view's background color.
 */
final class ColorAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    ColorAnimatorUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator va) {
        // Get the animated value
        int newColor = (Integer) va.getAnimatedValue();
        // The animator must produce Integer color values, as ofArgb or ofInt with ArgbEvaluator
        // do; anything else fails the cast above.
        this.view.setBackgroundColor(newColor);
    }
}
