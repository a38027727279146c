/*
 * Hides the main pager while the camera view animates in. The joystick is hidden as soon as the
 * animation starts. When the animation ends, the pager is set to GONE and analytics is switched to
 * the camera section.
 */
package com.galledor.cam.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;

final class CameraViewHideListener extends AnimatorListenerAdapter
{

    final NavigationBaseActivity activity;

    CameraViewHideListener(final NavigationBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(final Animator animation)
    {
        activity.hideJoystick();
    }

    @Override
    public final void onAnimationEnd(final Animator animation)
    {
        activity.viewPager.setVisibility(View.GONE);

        // set the section after the pager is hidden
        A.with(activity).setCurrentSection(Section.CAMERA);
    }
}
