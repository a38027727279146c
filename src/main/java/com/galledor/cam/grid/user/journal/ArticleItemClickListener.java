/*
 * Holds the article bound to one journal row. A tap anywhere on the row hands that article to the
 * delegate's presenter, which decides how to open it.
 */
package com.galledor.cam.grid.user.journal;

import android.view.View;

import co.galledor.vsn.response.ContentArticleApiObject;

final class ArticleItemClickListener implements View.OnClickListener {
    final UserArticleItemAdapterDelegate delegate;
    final ContentArticleApiObject article;
    
    ArticleItemClickListener(UserArticleItemAdapterDelegate mDelegate, ContentArticleApiObject mArticle) {
        delegate = mDelegate;
        article = mArticle;
    }
    public final void onClick(View cardView) {
        delegate.presenter.onUserArticleItemClicked(article);
    }

}
