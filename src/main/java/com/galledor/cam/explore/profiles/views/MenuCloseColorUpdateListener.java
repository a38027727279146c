/*
 * Drives the backdrop fade on close by painting each animated color onto the menu backdrop.
 */
package com.galledor.cam.explore.profiles.views;

import android.animation.ValueAnimator;

final class MenuCloseColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ProfileOptionsMenuView optionsMenuView;

    MenuCloseColorUpdateListener(ProfileOptionsMenuView profileOptionsMenuView) {
        optionsMenuView = profileOptionsMenuView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The value is an ARGB int because the animator uses an ArgbEvaluator.
        optionsMenuView.mainView.setBackgroundColor((int) animation.getAnimatedValue());
    }
}
