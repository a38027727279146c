/*
 * Applies a loaded page of articles to both the journal adapter and the model, then advances the
 * page counter and clears the pulling flag so the next load can run.
 */
package com.galledor.cam.grid.user.journal;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.ContentArticleApiObject;
import co.galledor.vsn.response.ContentArticleListResponse;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

import java.util.List;

/**
 *  FetchCallback for {@link co.galledor.vsn.api.ArticlesApi} getArticles Action
 */
final class ArticlesFetchCallback implements VsnSuccess {
    final UserJournalRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;
    ArticlesFetchCallback(UserJournalRecyclerViewPresenter mPresenter, PullToRefreshLayout mLayout) {
        presenter = mPresenter;
        layout = mLayout;
    }

    public final void call(Object r) {
        final List<ContentArticleApiObject> response = ((ContentArticleListResponse) r).getArticles();
        // A non-null layout means the load came from pull-to-refresh, so the old items are dropped
        // from the adapter and the model before the fresh first page is added.
        if(layout != null) {
            presenter.clearItems();
            presenter.model.clearContentArticleApiObjects();
            layout.onRefreshingComplete();
        }

        presenter.adapter.addFeedModels(response);
        presenter.model.addContentArticleApiObjects(response);
        presenter.container.hideLoadingSpinner();

        // After this step the counter names the next page to request: once page 1 succeeds it
        // becomes 2, so the next scroll to the bottom fetches page 2.
        presenter.model.setCurrentPage(presenter.model.getCurrentPage() + 1);
        presenter.model.setIsPulling(false);
    }
}
