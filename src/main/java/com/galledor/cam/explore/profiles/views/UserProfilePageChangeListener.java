/*
 * When the pager settles on a page, asks the profile's pager adapter to refresh the list adapter
 * for that page position.
 */
package com.galledor.cam.explore.profiles.views;

import android.support.v4.view.ViewPager;

final class UserProfilePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final UserProfileFragment fragment;

    UserProfilePageChangeListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(final int position) {
        fragment.pagerAdapter.updateRecyclerViewAdapter(position);
    }
}
