/*
 * Applies the quintic ease-out curve (t-1)^5 + 1, so 0 maps to 0, 1 maps to 1, and 0.5 maps to
 * 0.96875.
 */
package com.galledor.cam.navigation;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1;
    }
}
