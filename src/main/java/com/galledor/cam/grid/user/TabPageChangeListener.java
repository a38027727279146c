package com.galledor.cam.grid.user;

import android.support.v4.view.ViewPager;

/**
 * Listener for page changes (by swiping or tapping on the tab icons)
 */
final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final UserTabController controller;

    TabPageChangeListener(UserTabController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPageSelected(int position) {
        // The swipe listener must be non-null. It is notified before the icons and fragments are
        // updated for the new position.
        controller.swipeListener.onSwipeToNewPage();
        controller.selectTab(position);
    }
}
