/*
 * Runs the second half of JoystickView.animateSectionChange. When the fade to half alpha ends, the
 * image is swapped for the white shape if exploreSection is set and the black one otherwise. It is
 * then faded back to full alpha over half of ANIMATION_DURATION, that is 100 ms. A
 * LayerResetAnimationListener on that fade drops the hardware layer at the very end.
 */
package com.galledor.cam.navigation.joystick;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v4.content.ContextCompat;

import com.galledor.cam.R;

final class SectionChangeAnimationListener extends AnimatorListenerAdapter {

    final JoystickView joystick;
    final boolean exploreSection;

    SectionChangeAnimationListener(JoystickView joystick, boolean exploreSection) {
        this.joystick = joystick;
        this.exploreSection = exploreSection;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // immediately change image
        joystick.joystickImageView.setImageDrawable(ContextCompat.getDrawable(joystick.getContext(), exploreSection ? R.drawable.joystick_shape_white : R.drawable.joystick_shape_black));
        // fade back in
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(joystick.joystickImageView, "alpha", 1f);
        fadeIn.setDuration(JoystickView.ANIMATION_DURATION / 2);
        fadeIn.addListener(new LayerResetAnimationListener(this));
        fadeIn.start();
    }
}
