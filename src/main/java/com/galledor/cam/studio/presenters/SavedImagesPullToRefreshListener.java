/*
 * Forwards a refresh gesture to the presenter's onPullToRefresh, together with the layout captured
 * at construction.
 */
package com.galledor.cam.studio.presenters;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

/** An anonymous implementation of {@link PullToRefreshLayout.OnRefreshListener}. */
final class SavedImagesPullToRefreshListener implements PullToRefreshLayout.OnRefreshListener
{
    final SavedImagesRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    SavedImagesPullToRefreshListener(SavedImagesRecyclerViewPresenter presenter,
                                     PullToRefreshLayout layout)
    {
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public final void onRefresh() {
        // The pull callbacks in this package take such a layout and call onRefreshingComplete on
        // it when the pull ends.
        this.presenter.onPullToRefresh(this.layout);
    }
}
