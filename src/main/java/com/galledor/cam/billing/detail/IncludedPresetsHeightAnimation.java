/*
 * Header height animation driven by fields that the included presets view sets before each slide:
 * height = baseHeight - heightDelta * t. When opening with seeAll 120 and large 200, delta is -80,
 * so t 0.5 gives 160 and t 1 gives 200.
 */
package com.galledor.cam.billing.detail;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Override the applyTransformation method to resize the height of the header view.
 */
final class IncludedPresetsHeightAnimation extends Animation
{
    final IncludedPresetsView view;

    IncludedPresetsHeightAnimation(final IncludedPresetsView view)
    {
        this.view = view;
    }
    
    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        super.applyTransformation(interpolatedTime, transformation);
        view.headerView.getLayoutParams().height =
                view.baseHeight - (int) (view.heightDelta * interpolatedTime);
        view.headerView.requestLayout();
    }
}
