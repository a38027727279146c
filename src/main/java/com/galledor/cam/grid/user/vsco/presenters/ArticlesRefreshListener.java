/*
 * Pull-to-refresh listener that forwards each refresh gesture to the articles presenter, passing
 * back the layout it was built with so that layout's refresh indicator can be ended.
 */
package com.galledor.cam.grid.user.vsco.presenters;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

final class ArticlesRefreshListener implements PullToRefreshLayout.OnRefreshListener
{
    final VscoUserProfileArticlesRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    ArticlesRefreshListener(VscoUserProfileArticlesRecyclerViewPresenter presenter, PullToRefreshLayout layout)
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
