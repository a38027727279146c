/*
 * Ends a downward slide by initializing the capture section with 0 and the screen height, then
 * moving the tutorial on to its next step.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galledor.cam.utility.Utility;

final class VerticalSlideDownEndListener extends AnimatorListenerAdapter
{
    final NavigationTutorialActivity activity;

    VerticalSlideDownEndListener(NavigationTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.captureSection.initialize(0.0f, Utility.getScreenHeight(activity));

        // The step is incremented first so that the expected direction read next belongs to the
        // new step.
        activity.presenter.incrementCurrentStep();
        activity.joystickView.setExpectedDirection(activity.presenter.getCurrentStepExpectedDirection());
    }
}
