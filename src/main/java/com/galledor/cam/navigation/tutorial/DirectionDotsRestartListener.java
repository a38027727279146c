/*
 * Restarts the dots view's animator set each time it ends, after a 1000 ms start delay, so the
 * direction-dots animation loops with a pause between runs.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DirectionDotsRestartListener extends AnimatorListenerAdapter
{
    final TutorialDirectionDotsView dotsView;

    DirectionDotsRestartListener(TutorialDirectionDotsView dotsView) {
        this.dotsView = dotsView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        dotsView.animatorSet.setStartDelay(1000L);
        dotsView.animatorSet.start();
    }
}
