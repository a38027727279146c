/*
 * Same background fade as the other colour listener: each animation frame's Integer value becomes
 * the menu view's background colour, so the two listeners can drive separate animators.
 */
package com.galledor.cam.studio.editprofile;

import android.animation.ValueAnimator;

final class ProfileImageMenuColorAnimatorAlt implements ValueAnimator.AnimatorUpdateListener {

    final ProfileImageImportMenuView menuView;

    ProfileImageMenuColorAnimatorAlt(ProfileImageImportMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast throws ClassCastException.
        menuView.setBackgroundColor((Integer) animation.getAnimatedValue());
    }

}
