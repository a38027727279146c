/*
 * Maps fast scroll events onto the article activity's header view: a fast scroll up shows the
 * header and a fast scroll down hides it, keeping no state here.
 */
package com.galledor.cam.article;

import com.galledor.cam.utility.SpeedOnScrollListener.OnFastScrollListener;

final class ArticleFastScrollListener implements OnFastScrollListener {

    final ArticleActivity activity;

    ArticleFastScrollListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFastScrollUp() {
        activity.headerView.showHeader();
    }

    @Override
    public final void onFastScrollDown() {
        activity.headerView.hideHeader();
    }
}
