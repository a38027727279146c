/*
 * Reacts to a page selection by marking the top fragment of the newly shown section visible and
 * the other section's top fragment hidden. It then sets the container background to white for
 * explore (page 0) or black for studio, and animates the joystick to match. Any position other
 * than 0 is treated as studio.
 */
package com.galledor.cam.navigation;

import android.graphics.Color;

import com.galledor.cam.R;

final class PagerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final NavigationBaseActivity activity;

    PagerPageChangeListener(final NavigationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(final int position) {
        (position == 0 ? activity.pagerAdapter.getCurrentExploreFragment()
                : activity.pagerAdapter.getCurrentStudioFragment()).onFragmentVisible();

        if (position == 0) {
            activity.pagerAdapter.getCurrentStudioFragment().onFragmentHidden();
            activity.findViewById(R.id.navigation_activity_container)
                    .setBackgroundColor(Color.WHITE);
        } else {
            activity.pagerAdapter.getCurrentExploreFragment().onFragmentHidden();
            activity.findViewById(R.id.navigation_activity_container)
                    .setBackgroundColor(Color.BLACK);
        }

        activity.joystickView.animateSectionChange(position == 1);
    }
}
