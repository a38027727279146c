/*
 * When an animation ends, moves the presenter to its next tutorial step and gives the joystick
 * that step's expected direction, without initializing any section.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class StepAdvanceListener extends AnimatorListenerAdapter
{
    final NavigationTutorialActivity activity;

    StepAdvanceListener(NavigationTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.presenter.incrementCurrentStep();
        activity.joystickView.setExpectedDirection(activity.presenter.getCurrentStepExpectedDirection());
    }
}
