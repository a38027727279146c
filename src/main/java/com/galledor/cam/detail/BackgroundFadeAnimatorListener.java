/*
 * Makes a view visible when its fade starts and hides it when the fade ends.
 */
package com.galledor.cam.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class BackgroundFadeAnimatorListener extends AnimatorListenerAdapter {
    final View view;

    BackgroundFadeAnimatorListener(View viewIn) {
        view = viewIn;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        // Alpha goes back to 1 after hiding, so the next time the view is shown it starts fully
        // opaque.
        view.setAlpha(1.0f);
    }
}
