/*
 * An easing-out curve, 1 + (t−1)^5: t=0 gives 0, t=0.5 gives 0.96875 and t=1 gives 1.
 */
package com.galledor.cam.grid.follow.followlist;

import android.view.animation.Interpolator;

final class OutQuartInterpolator implements Interpolator {
    OutQuartInterpolator() {
    }

    @Override
    public final float getInterpolation(float t) {
        float t_m_1 = t - 1f;
        return t_m_1 * (t_m_1 * t_m_1 * t_m_1 * t_m_1) + 1f;
    }
}
