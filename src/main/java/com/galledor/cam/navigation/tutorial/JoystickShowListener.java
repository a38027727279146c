/*
 * Used for the joystick's show animation: the view and its image are made visible as it starts,
 * and when it ends the layer type is reset to none and touchEnabled is set back to true.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class JoystickShowListener extends AnimatorListenerAdapter
{
    final TutorialJoystickView joystickView;

    JoystickShowListener(TutorialJoystickView joystickView) {
        this.joystickView = joystickView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        joystickView.setVisibility(View.VISIBLE);
        joystickView.joystickImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        joystickView.setLayerType(View.LAYER_TYPE_NONE, null);
        joystickView.touchEnabled = true;
    }
}
