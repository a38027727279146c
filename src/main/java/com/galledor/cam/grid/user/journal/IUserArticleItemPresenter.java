package com.galledor.cam.grid.user.journal;

import co.galledor.vsn.response.ContentArticleApiObject;

/**
 * Represents a presenter for handling events triggered by users interacting with ArticleItems
 * in the user journal list.
 */
public interface IUserArticleItemPresenter {
    /**
     * Called when an article row is tapped, with that row's article.
     */
    void onUserArticleItemClicked(ContentArticleApiObject contentArticleApiObject);
}
