/*
 * Handles a pull-to-refresh gesture by first resetting the scroll-speed listener and then asking
 * the container's presenter to reload. The listener reads container.presenter only when a refresh
 * fires, so a presenter set later through attachGridFollowingPresenter is the one used.
 */
package com.galledor.cam.grid.follow.followlist;

import android.content.Context;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.utility.SpeedOnScrollListener;

final class FollowListRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final FollowListViewContainer container;
    final SpeedOnScrollListener listener;
    final Context context;

    FollowListRefreshListener(FollowListViewContainer container, SpeedOnScrollListener listener,
                                     Context context) {
        this.container = container;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onRefresh() {
        listener.reset();
        container.presenter.refresh(context);
    }
}
