/*
 * Cleans up a section view when its animation ends, and the alpha stored at construction decides
 * whether the view is restored or hidden.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SectionAnimationEndListener extends AnimatorListenerAdapter
{
    final TutorialSectionView sectionView;
    final float alpha;

    SectionAnimationEndListener(TutorialSectionView sectionView, float alpha) {
        this.sectionView = sectionView;
        this.alpha = alpha;
    }

    @Override
    public final void onAnimationEnd(
        Animator animation) {
        // Only an alpha of exactly 0.0 resets position, alpha and scale; any other value, such as
        // 1.0, sets the view to GONE.
        if (alpha == 0.0f) {
            sectionView.resetPosition();
            sectionView.resetAlpha();
            sectionView.resetScale();
        }
        else {
            sectionView.setVisibility(View.GONE);
        }
    }
}
