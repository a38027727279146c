/*
 * Clears the joystick view's touchEnabled flag when an animation starts and sets it again when the
 * animation ends, so the flag is false for the animation's whole run.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class JoystickAnimationFlagListener extends AnimatorListenerAdapter
{
    final TutorialJoystickView joystickView;

    JoystickAnimationFlagListener(TutorialJoystickView joystickView) {
        this.joystickView = joystickView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        joystickView.touchEnabled = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        joystickView.touchEnabled = true;
    }
}
