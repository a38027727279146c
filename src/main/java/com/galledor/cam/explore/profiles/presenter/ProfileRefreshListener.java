/*
 * Connects a pull-to-refresh gesture to a profile tab presenter. It passes the layout along so the
 * tab's load treats the request as a refresh and can end the refresh indicator.
 */
package com.galledor.cam.explore.profiles.presenter;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

final class ProfileRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final BaseUserProfileTabPresenter presenter;
    final PullToRefreshLayout layout;

    ProfileRefreshListener(BaseUserProfileTabPresenter presenter, PullToRefreshLayout layout) {
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public final void onRefresh() {
        presenter.onPullToRefresh(layout);
    }
}
