/*
 * Handles a successful articles response by wrapping each returned article in an ArticleItemModel
 * and appending the new items to both the profile model and the presenter's adapter. It then hides
 * the spinner, advances the page counter and clears the pulling flag. A non-null layout marks a
 * pull-to-refresh, in which case the old items are cleared first and the layout's refresh
 * indicator is stopped.
 */
package com.galledor.cam.grid.user.vsco.presenters;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.ContentArticleApiObject;
import co.galledor.vsn.response.ContentArticleListResponse;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.explore.ArticleItemModel;
import com.galledor.cam.utility.FeedModel;

import java.util.ArrayList;
import java.util.List;

final class ArticlesSuccessCallback implements VsnSuccess
{
    final VscoUserProfileArticlesRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    ArticlesSuccessCallback(VscoUserProfileArticlesRecyclerViewPresenter presenter, PullToRefreshLayout layout)
    {
        this.presenter = presenter;
        this.layout = layout;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void call(Object modelResponse)
    {
        // The response must be a ContentArticleListResponse or the cast throws.
        List<ContentArticleApiObject> responseArticleList = ((ContentArticleListResponse) modelResponse).getArticles();
        List<FeedModel> feedModels = new ArrayList<>();
        // Clearing before adding makes a refresh replace the list instead of appending page 1
        // after the pages already shown.
        if (layout != null) {
            presenter.profileModel.clearArticlesFeedModels();
            presenter.clearItems();
        }

        for (ContentArticleApiObject articleApiObject : responseArticleList) {
            ArticleItemModel itemModel = new ArticleItemModel(articleApiObject, articleApiObject.getId());
            feedModels.add(itemModel);
        }

        presenter.profileModel.addArticlesFeedModels(feedModels);
        presenter.adapter.addFeedModels(feedModels);

        if (layout != null) {
            layout.onRefreshingComplete();
        }

        presenter.journalView.hideLoadingSpinner();
        // After page 1 loads the counter becomes 2, so the next scroll-to-bottom fetches page 2; a
        // refresh sets it to 1 before fetching and it ends at 2 again.
        presenter.profileModel.setCurrentArticlesPage(presenter.profileModel.getCurrentArticlesPage() + 1);
        // Clearing the flag last reopens the presenter's guards for the next load.
        presenter.profileModel.setIsPullingArticles(false);
    }
}
