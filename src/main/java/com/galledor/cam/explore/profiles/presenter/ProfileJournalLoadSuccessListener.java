/*
 * Success callback for a profile journal page request. On a refresh it first clears the old items.
 * It then wraps each returned article in an ArticleItemModel, starts preloading their images, and
 * appends the models to the presenter's model. Finally it ends the refresh, advances the page
 * counter and clears the pulling flag. A personal profile whose article list is empty gets the
 * adapter's empty state before the list is redrawn.
 */
package com.galledor.cam.explore.profiles.presenter;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.ContentArticleApiObject;
import co.galledor.vsn.response.ContentArticleListResponse;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.explore.ArticleItemModel;
import com.galledor.cam.explore.profiles.adapters.ProfileJournalAdapter;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle network success
 */
final class ProfileJournalLoadSuccessListener implements VsnSuccess {

    final UserProfileJournalPresenter presenter;
    /**
     * Non-null only for refresh requests, and this decides between replacing the items and
     * appending to them.
     */
    final PullToRefreshLayout refreshLayout;

    ProfileJournalLoadSuccessListener(UserProfileJournalPresenter presenter, PullToRefreshLayout refreshLayout) {
        this.presenter = presenter;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void call(Object response) {
        // The response must be a ContentArticleListResponse, or this cast fails.
        ContentArticleListResponse contentArticleListResponse = (ContentArticleListResponse) response;

        List<ContentArticleApiObject> contentArticleApiObjects = contentArticleListResponse.getArticles();
        List<FeedModel> feedModels = new ArrayList<FeedModel>();

        if (refreshLayout != null) {
            // Cleared before the new models are built, so a refresh replaces the earlier articles
            // rather than adding to them.
            presenter.clearItems();
        }
        for (ContentArticleApiObject contentArticleApiObject : contentArticleApiObjects) {
            // The article's own id is passed alongside the article object.
            ArticleItemModel articleItemModel = new ArticleItemModel(contentArticleApiObject, contentArticleApiObject.getId());
            feedModels.add(articleItemModel);
        }
        GlideUtil.preDownloadExploreModels(feedModels, presenter.view.getContext());

        presenter.view.showErrorState(false);

        presenter.model.addArticlesFeedModels(feedModels);

        if (refreshLayout != null) {
            // The refresh indicator stops only after the new models are in the model.
            refreshLayout.onRefreshingComplete();
        }

        presenter.view.hideLoadingSpinner();
        // Each successful load moves the page counter up by one; for example, page 1 becomes 2 for
        // the next request.
        presenter.model.setCurrentArticlesPage(presenter.model.getCurrentArticlesPage() + 1);
        presenter.model.setIsPullingArticles(false);
        // Checks the whole accumulated list, and the adapter is notified afterward so one redraw
        // covers both the new items and any empty state.
        if (presenter.model.getArticleFeedModels().isEmpty() &&
            presenter.model.isPersonalProfile()) {
            ((ProfileJournalAdapter) presenter.adapter).showPersonalEmptyState();
        }
        ((BaseRecyclerViewAdapter) presenter.adapter).notifyDataSetChanged();
    }
}
