/*
 * Ends a close of the options menu: when the close animation set finishes, it hides the backdrop
 * and brings back the joystick.
 */
package com.galledor.cam.explore.profiles.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galledor.cam.navigation.NavigationBaseActivity;

final class MenuCloseAnimatorListener extends AnimatorListenerAdapter {
    final ProfileOptionsMenuView optionsMenuView;

    MenuCloseAnimatorListener(ProfileOptionsMenuView profileOptionsMenuView) {
        optionsMenuView = profileOptionsMenuView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Runs only after the whole set ends, so the backdrop stays visible while it slides and
        // fades out.
        optionsMenuView.mainView.setVisibility(View.GONE);
        ((NavigationBaseActivity) optionsMenuView.getContext()).showJoystick();
    }
}
