/*
 * Forwards the pull-to-refresh layout's refresh event to the presenter's onPullToRefresh, passing
 * along the layout given at construction so the presenter can act on that same layout.
 */
package com.galledor.cam.explore.search.grid;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

final class SearchGridRefreshListener implements PullToRefreshLayout.OnRefreshListener
{
    final SearchGridRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    SearchGridRefreshListener(final SearchGridRecyclerViewPresenter presenter,
                              final PullToRefreshLayout layout)
    {
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public final void onRefresh()
    {
        presenter.onPullToRefresh(layout);
    }

}
