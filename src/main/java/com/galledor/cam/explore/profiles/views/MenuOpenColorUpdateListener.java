/*
 * Drives the backdrop fade on open by painting each animated color onto the menu backdrop.
 */
package com.galledor.cam.explore.profiles.views;

import android.animation.ValueAnimator;

final class MenuOpenColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ProfileOptionsMenuView optionsMenuView;

    MenuOpenColorUpdateListener(ProfileOptionsMenuView profileOptionsMenuView) {
        optionsMenuView = profileOptionsMenuView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The value is an ARGB int because the animator uses an ArgbEvaluator.
        optionsMenuView.mainView.setBackgroundColor((int) animation.getAnimatedValue());
    }
}
