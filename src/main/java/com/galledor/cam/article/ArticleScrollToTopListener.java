/*
 * Click handler that asks the article activity's presenter to scroll the article back to its top.
 */
package com.galledor.cam.article;

import android.view.View;

final class ArticleScrollToTopListener implements View.OnClickListener {

    final ArticleActivity activity;

    ArticleScrollToTopListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.presenter.scrollToArticleTop();
    }
}
