/*
 * Handles the return from the camera view to the pager. At animation start it makes the pager
 * visible and shows the joystick. At the end it removes the camera view through the activity and
 * reports the section of the adapter's active fragment to analytics.
 */
package com.galledor.cam.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galledor.cam.analytics.A;

final class CameraViewShowListener extends AnimatorListenerAdapter
{

    final NavigationBaseActivity activity;

    CameraViewShowListener(final NavigationBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(final Animator animation)
    {
        activity.viewPager.setVisibility(View.VISIBLE);
        activity.showJoystick();
    }

    @Override
    public final void onAnimationEnd(final Animator animation)
    {
        NavigationBaseActivity.removeCameraView(activity);
        A.with(activity)
                       .setCurrentSection(activity.pagerAdapter.getCurrentActiveFragment().getEventSection());
    }
}
