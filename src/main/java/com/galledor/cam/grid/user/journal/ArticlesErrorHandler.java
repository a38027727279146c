/*
 * On a failed article request, undoes the loading state that loadArticles set up. It stops the
 * refresh animation when the request came from a pull, hides the spinner and clears the pulling
 * flag so a new load can start.
 */
package com.galledor.cam.grid.user.journal;

import co.galledor.vsn.SimpleVsnError;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

/**
 * General ArticleError Handler for the {@link co.galledor.vsn.api.ArticlesApi} API
 */
final class ArticlesErrorHandler extends SimpleVsnError {
    final UserJournalRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;
    ArticlesErrorHandler(UserJournalRecyclerViewPresenter mPresenter, PullToRefreshLayout layout) {
        presenter = mPresenter;
        this.layout = layout;
    }

    protected final void prepareToHandleError() {
        // The layout is null for loads started by scrolling or resuming, which have no refresh
        // animation to stop.
        if (layout != null) {
            layout.onRefreshingComplete();
        }
        presenter.container.hideLoadingSpinner();
        presenter.model.setIsPulling(false);
    }
}
