/*
 * Forwards pull-to-refresh gestures from a PullToRefreshLayout to the presenter, passing that same
 * layout so the request can end its indicator and skip the loading spinner.
 */
package com.galledor.cam.explore.search.journal;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

final class SearchRefreshListener
    implements PullToRefreshLayout.OnRefreshListener {
    final SearchJournalRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    SearchRefreshListener(SearchJournalRecyclerViewPresenter presenter, PullToRefreshLayout layout) {
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public final void onRefresh() {
        presenter.onPullToRefresh(layout);
    }
}
