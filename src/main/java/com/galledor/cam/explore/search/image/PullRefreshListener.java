/*
 * Forwards a pull-to-refresh gesture to the search presenter, passing the same layout so the
 * presenter can end that layout's refreshing state once the request finishes.
 */
package com.galledor.cam.explore.search.image;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

final class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener
{
    final SearchImageRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    PullRefreshListener(SearchImageRecyclerViewPresenter presenter, PullToRefreshLayout layout) {
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public final void onRefresh() {
        presenter.onPullToRefresh(layout);
    }
}
