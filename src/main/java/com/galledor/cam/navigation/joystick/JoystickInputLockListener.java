/*
 * Blocks joystick touches for the length of an animation by clearing the view's enabled flag at
 * start and setting it again at end. onTouchJoystick refuses events while the flag is clear.
 */
package com.galledor.cam.navigation.joystick;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class JoystickInputLockListener extends AnimatorListenerAdapter {

    final JoystickView joystick;

    JoystickInputLockListener(JoystickView joystick) {
        this.joystick = joystick;
    }

    // Disable joystick input if we're animating
    @Override
    public void onAnimationStart(Animator animation) {
        joystick.enabled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        joystick.enabled = true;
    }
}
