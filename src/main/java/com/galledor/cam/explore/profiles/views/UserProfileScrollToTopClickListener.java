/*
 * Passes the current page position to the pager adapter's scrollToTop, so the visible tab's list
 * returns to its top.
 */
package com.galledor.cam.explore.profiles.views;

import android.view.View;

final class UserProfileScrollToTopClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    UserProfileScrollToTopClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.pagerAdapter.scrollToTop(fragment.recyclerViewPager.getCurrentItem());
    }
}
