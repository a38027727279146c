/*
 * Ends a horizontal slide by initializing the explore section with the negated screen width and 0,
 * then moving the tutorial on to its next step.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galledor.cam.utility.Utility;

final class HorizontalSlideEndListener extends AnimatorListenerAdapter
{
    final NavigationTutorialActivity activity;

    HorizontalSlideEndListener(NavigationTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.exploreSection.initialize(-Utility.getScreenWidth(activity), 0.0f);

        // The step is incremented first so that the joystick is given the new step's expected
        // direction, not the old one.
        activity.presenter.incrementCurrentStep();
        activity.joystickView.setExpectedDirection(activity.presenter.getCurrentStepExpectedDirection());
    }
}
