/*
 * Forwards the pull-to-refresh gesture from a PullToRefreshLayout to the presenter, passing along
 * the layout it was registered on.
 */
package com.galledor.cam.explore.presenters;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

final class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener {

    final ExploreRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    PullRefreshListener(ExploreRecyclerViewPresenter presenter, PullToRefreshLayout layout) {
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public final void onRefresh() {
        presenter.onPullToRefresh(layout);
    }
}
