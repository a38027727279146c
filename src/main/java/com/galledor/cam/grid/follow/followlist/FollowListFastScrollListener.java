/*
 * Maps fast-scroll direction to header visibility through the container's presenter: a fast scroll
 * up shows the header and a fast scroll down hides it.
 */
package com.galledor.cam.grid.follow.followlist;

import com.galledor.cam.utility.SpeedOnScrollListener;

final class FollowListFastScrollListener implements SpeedOnScrollListener.OnFastScrollListener {
    final FollowListViewContainer container;
    FollowListFastScrollListener(FollowListViewContainer followListViewContainer) {
        container = followListViewContainer;
    }

    @Override
    public final void onFastScrollUp() {
        container.presenter.showHeader();
    }

    @Override
    public final void onFastScrollDown() {
        container.presenter.hideHeader();
    }
}
