/*
 * Connects the pull-to-refresh widget to the presenter: each pull requests new suggestions and
 * passes the layout along so the callbacks can stop its indicator.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

final class PullToRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final SuggestedUsersRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    PullToRefreshListener(SuggestedUsersRecyclerViewPresenter presenter, PullToRefreshLayout layout) {
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public final void onRefresh() {
        presenter.onPullToRefresh(layout);
    }
}
