/*
 * Runs the start and end of the joystick's fade-out: input is turned off as soon as the animation
 * starts, and when it finishes the hardware layer is dropped and the image is taken out of layout
 * with GONE.
 */
package com.galledor.cam.navigation.joystick;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class JoystickHideListener extends AnimatorListenerAdapter {

    final JoystickView joystick;

    JoystickHideListener(JoystickView joystick) {
        this.joystick = joystick;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        joystick.enabled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        joystick.setLayerType(View.LAYER_TYPE_NONE, null);
        joystick.joystickImageView.setVisibility(View.GONE);
    }
}
