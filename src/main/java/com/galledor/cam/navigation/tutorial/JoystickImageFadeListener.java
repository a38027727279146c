/*
 * Once an animation ends, puts the white or black joystick drawable on the image view, then fades
 * the image to full opacity over 100 ms and resets the layer type through
 * JoystickLayerResetListener.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v4.content.ContextCompat;

import com.galledor.cam.R;

final class JoystickImageFadeListener extends AnimatorListenerAdapter
{
    final TutorialJoystickView joystickView;
    final boolean useWhiteDrawable;

    JoystickImageFadeListener(TutorialJoystickView joystickView, boolean useWhiteDrawable) {
        this.joystickView = joystickView;
        this.useWhiteDrawable = useWhiteDrawable;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The drawable is swapped before the fade-in starts, so the new image is the one that
        // fades in.
        joystickView.joystickImageView.setImageDrawable(ContextCompat.getDrawable(joystickView.getContext(), useWhiteDrawable ? R.drawable.joystick_shape_white : R.drawable.joystick_shape_black));

        // Only the end value 1.0 is given, so the fade starts from the image's current alpha.
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(joystickView.joystickImageView, "alpha", 1.0f);
        fadeInAnimator.setDuration(100L);
        fadeInAnimator.addListener(new JoystickLayerResetListener(this));
        fadeInAnimator.start();
    }
}
