/*
 * An accelerating curve, t^5: t=0.5 gives 0.03125 and t=1 gives 1.
 */
package com.galledor.cam.grid.follow.followlist;

import android.view.animation.Interpolator;

final class QuinticInterpolator implements Interpolator {
    QuinticInterpolator() {
    }

    @Override
    public final float getInterpolation(float t) {
        return t * t * t * t * t;
    }
}
