/*
 * Hides the import menu only after an animation finishes: setting it GONE in onAnimationEnd lets
 * the exit animation stay visible until it ends, and then the view stops taking layout space.
 */
package com.galledor.cam.studio.editprofile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ProfileImageMenuHideListener extends AnimatorListenerAdapter {

    final ProfileImageImportMenuView menuView;

    ProfileImageMenuHideListener(ProfileImageImportMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        menuView.setVisibility(View.GONE);
    }

}
