package com.galledor.cam.notificationcenter;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

/**
 * When the {@link NotificationCenterView}'s refresh layout is triggered,
 * passes the refresh on to the controller's onPullToRefresh
 */
final class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener
{
    final NotificationCenterView view;

    PullRefreshListener(final NotificationCenterView view)
    {
        super();
        this.view = view;
    }

    @Override
    public final void onRefresh()
    {
        // Hands the view's refresh layout and context to the controller.
        view.controller.onPullToRefresh(view.refreshLayout, view.context);
    }
}
