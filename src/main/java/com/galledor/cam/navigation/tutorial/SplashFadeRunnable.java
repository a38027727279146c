/*
 * When run, finds the activity's splash view and fades it to transparent over 300 ms, and
 * SplashFadeListener then hides it and shows the start section.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.ObjectAnimator;
import android.view.View;

import com.galledor.cam.R;

final class SplashFadeRunnable implements Runnable
{
    final NavigationTutorialActivity activity;

    SplashFadeRunnable(NavigationTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        View splashView = activity.findViewById(R.id.joystick_tutorial_vsco_splash);
        // Only the end value 0.0 is given, so the fade starts from the view's current alpha.
        ObjectAnimator splashFadeAnimator = ObjectAnimator.ofFloat(splashView, "alpha", 0.0f).
            setDuration(300L);
        splashFadeAnimator.addListener(new SplashFadeListener(this, splashView));
        splashFadeAnimator.start();
    }
}
