/*
 * When the splash fade ends, sets the splash view to GONE and calls showStartSection on the
 * activity, which it reaches through the runnable that started the fade.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SplashFadeListener extends AnimatorListenerAdapter
{
    final SplashFadeRunnable runnable;
    final View splashView;

    SplashFadeListener(SplashFadeRunnable runnable, View splashView) {
        this.runnable = runnable;
        this.splashView = splashView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        splashView.setVisibility(View.GONE);
        runnable.activity.showStartSection();
    }
}
