/*
 * Runs the start and end of the joystick's fade-in: the image becomes VISIBLE when the animation
 * starts so the fade can be seen, and only at the end is the hardware layer dropped and input
 * enabled again.
 */
package com.galledor.cam.navigation.joystick;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class JoystickShowListener extends AnimatorListenerAdapter {

    final JoystickView joystick;

    JoystickShowListener(JoystickView joystick) {
        this.joystick = joystick;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        joystick.joystickImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        joystick.setLayerType(View.LAYER_TYPE_NONE, null);
        joystick.enabled = true;
    }
}
