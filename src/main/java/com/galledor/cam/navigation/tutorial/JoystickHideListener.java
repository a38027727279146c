/*
 * Used for the joystick's hide animation: touchEnabled is cleared at start, and at the end the
 * layer type is reset to none and the image is set to GONE.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class JoystickHideListener extends AnimatorListenerAdapter
{
    final TutorialJoystickView joystickView;

    JoystickHideListener(TutorialJoystickView joystickView) {
        this.joystickView = joystickView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Touch stays disabled after the hide ends, and JoystickShowListener sets it back to true.
        joystickView.touchEnabled = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        joystickView.setLayerType(View.LAYER_TYPE_NONE, null);
        joystickView.joystickImageView.setVisibility(View.GONE);
    }
}
