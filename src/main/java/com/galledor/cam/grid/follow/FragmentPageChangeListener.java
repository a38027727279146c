/*
 * Keeps the fragment's follow-list tab selection in step with its view pager. When a page becomes
 * selected, the matching tab is highlighted through listContainer.updateSelectedTab; scroll
 * progress and scroll-state changes are ignored.
 */
package com.galledor.cam.grid.follow;

import android.support.v4.view.ViewPager;

import com.galledor.cam.grid.follow.followlist.FollowListViewContainer;

final class FragmentPageChangeListener implements ViewPager.OnPageChangeListener {
    final GridFollowingFragment fragment;

    FragmentPageChangeListener(GridFollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == FollowListViewContainer.POSITION_SUGGESTED) {
            fragment.listContainer.updateSelectedTab(FollowListViewContainer.POSITION_SUGGESTED);
        } else if (position == FollowListViewContainer.POSITION_FOLLOWERS) {
            fragment.listContainer.updateSelectedTab(FollowListViewContainer.POSITION_FOLLOWERS);
        } else if (position == FollowListViewContainer.POSITION_FOLLOWING) {
            fragment.listContainer.updateSelectedTab(FollowListViewContainer.POSITION_FOLLOWING);
        } else {
            // Only the suggested, followers and following positions are accepted; any other index,
            // such as -1, throws instead of leaving the tab as it was.
            throw new IndexOutOfBoundsException("position " + position + " is not within bounds");
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

}
