/*
 * When scrolling continues, this asks the container's presenter to fetch more items for the list
 * the container shows, following or followers. A listType matching neither constant triggers no
 * fetch. The stored context is passed on to the fetch.
 */
package com.galledor.cam.grid.follow.followlist;

import android.content.Context;

import com.galledor.cam.utility.SpeedOnScrollListener;

final class FollowListContinueScrollListener implements SpeedOnScrollListener.OnContinueScrollListener {
    final Context context;
    final FollowListViewContainer container;

    FollowListContinueScrollListener(FollowListViewContainer followListViewContainer, Context context) {
        container = followListViewContainer;
        this.context = context;
    }

    @Override
    public final void onContinueScroll() {
        if (container.listType == FollowListViewContainer.POSITION_FOLLOWING) {
            container.presenter.fetchFollowingItems(context);
        } else if (container.listType == FollowListViewContainer.POSITION_FOLLOWERS) {
            container.presenter.fetchFollowerItems(context);
        }
    }
}
