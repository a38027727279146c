/*
 * Passes a pull-to-refresh gesture to the presenter together with its layout, which marks the load
 * as a refresh and lets the callbacks stop the animation.
 */
package com.galledor.cam.grid.user.journal;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

final class JournalRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final UserJournalRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;
    JournalRefreshListener(UserJournalRecyclerViewPresenter mPresenter, PullToRefreshLayout mLayout) {
        presenter = mPresenter;
        layout = mLayout;
    }

    @Override
    public final void onRefresh() {
        presenter.onPullToRefresh(layout);
    }
}
