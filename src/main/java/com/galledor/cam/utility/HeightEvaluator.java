/*
 * Interpolates an integer as IntEvaluator does and also writes each value into the wrapped view's
 * layout height, so a ValueAnimator using it resizes the view frame by frame.
 */
package com.galledor.cam.utility;

import android.animation.IntEvaluator;
import android.view.View;
import android.view.ViewGroup;

public class HeightEvaluator extends IntEvaluator {
    private final View view;

    public HeightEvaluator(View view) {
        this.view = view;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {

        int height = super.evaluate(fraction, startValue, endValue);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);

        return height;
    }
}
