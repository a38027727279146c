/*
 * Lifts a fragment's view above its siblings while an open-transition animation runs, then puts
 * its elevation back. When shouldElevate is set and the transition is TRANSIT_FRAGMENT_OPEN, the
 * start callback saves the view's current translation Z and sets it to 100. When shouldElevate is
 * set, the end callback writes the saved value back.
 */
package com.galledor.cam.navigation;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.animation.Animation;

final class TranslationZAnimationListener implements Animation.AnimationListener {

    final VscoFragment fragment;
    final boolean shouldElevate;
    private float savedTranslationZ;
    final int transitionType;

    TranslationZAnimationListener(VscoFragment fragment, boolean shouldElevate, int transitionType) {
        this.fragment = fragment;
        this.shouldElevate = shouldElevate;
        this.transitionType = transitionType;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (fragment.getView() != null && shouldElevate) {
            if (transitionType == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
                savedTranslationZ = ViewCompat.getTranslationZ(fragment.getView());
                ViewCompat.setTranslationZ(fragment.getView(), 100);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.getView() != null && shouldElevate) {
            // For other transition types nothing was saved by this listener's start callback, so
            // this writes 0 or a value kept from an earlier start.
            ViewCompat.setTranslationZ(fragment.getView(), savedTranslationZ);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
