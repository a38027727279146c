/*
 * Resets the joystick view's layer type to none when the fade-in started by
 * JoystickImageFadeListener ends, reaching the view through that listener's joystickView field.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class JoystickLayerResetListener extends AnimatorListenerAdapter
{
    final JoystickImageFadeListener fadeListener;

    JoystickLayerResetListener(JoystickImageFadeListener fadeListener) {
        this.fadeListener = fadeListener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        fadeListener.joystickView.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
