/*
 * Drives the activity's tab header while the user drags between the following and followers pages.
 * During a drag, the tab for the nearer page is selected in both the header and the list
 * container. The presenter is asked to show the header once the drag passes a small threshold.
 * When scrolling settles, the header view is hidden.
 */
package com.galledor.cam.grid.follow;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galledor.cam.grid.follow.followlist.FollowListViewContainer;

final class GridFollowingPageChangeListener implements ViewPager.OnPageChangeListener {
    final GridFollowingActivity activity;
    final GridFollowingPresenter presenter;

    GridFollowingPageChangeListener(GridFollowingActivity activity, GridFollowingPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Offsets of exactly 0 or 1 are skipped, so only mid-drag frames switch tabs or show the
        // header.
        if (positionOffset != 0 && positionOffset != 1) {
            // The branch is chosen from the pager's current item, not from the callback's position
            // argument.
            int currentPosition = activity.viewPager.getCurrentItem();
            // Select the tab of the page that is closer while dragging.
            if (currentPosition == FollowListViewContainer.POSITION_FOLLOWING && positionOffset > .5f) {
                // Example: with following as the current item and an offset of 0.7, this branch
                // selects followers; at an offset of 0.3, the next branch keeps following.
                activity.tabHeader.switchToFollowers();
                activity.listContainer.updateSelectedTab(FollowListViewContainer.POSITION_FOLLOWERS);
            }

            else if (currentPosition == FollowListViewContainer.POSITION_FOLLOWING && positionOffset <= .5f) {
                activity.tabHeader.switchToFollowing();
                activity.listContainer.updateSelectedTab(FollowListViewContainer.POSITION_FOLLOWING);
            } else if (currentPosition == FollowListViewContainer.POSITION_FOLLOWERS && positionOffset <= .5f) {
                activity.tabHeader.switchToFollowing();
                activity.listContainer.updateSelectedTab(FollowListViewContainer.POSITION_FOLLOWING);
            } else {
                // Reached when followers is current and the offset is above 0.5, and also for any
                // other current item, which therefore lands on the followers tab.
                activity.tabHeader.switchToFollowers();
                activity.listContainer.updateSelectedTab(FollowListViewContainer.POSITION_FOLLOWERS);
            }


            // Example: followers at an offset of 0.95 or following at 0.05 skips showHeader;
            // offsets from 0.1 through 0.9 on either page show it.
            if ((currentPosition == FollowListViewContainer.POSITION_FOLLOWING && positionOffset >= .1f) ||
                    (currentPosition == FollowListViewContainer.POSITION_FOLLOWERS && positionOffset <= .9f)) {
                    presenter.showHeader();
            }

        }

    }

    @Override
    public void onPageSelected(int position) {
    }

    // Hide the tab header when idle; show it during a scroll when the activity allows it.
    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (state) {
            // Dragging and settling both fall to the default case.
            case ViewPager.SCROLL_STATE_IDLE:
                activity.tabHeader.setVisibility(View.GONE);
                break;
            default:
                if (activity.isHeaderShowing()) {
                    activity.tabHeader.setVisibility(View.VISIBLE);
                }
        }
    }

}
