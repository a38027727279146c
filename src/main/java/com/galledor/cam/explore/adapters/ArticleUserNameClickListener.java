/*
 * Sends a click on an article's user name to the presenter of the ArticleItemAdapterDelegate. The
 * feed item it passes was captured when the listener was built.
 */
package com.galledor.cam.explore.adapters;

import android.view.View;

import com.galledor.cam.utility.FeedModel;

final class ArticleUserNameClickListener implements View.OnClickListener {

    final FeedModel model;
    final ArticleItemAdapterDelegate delegate;

    ArticleUserNameClickListener(ArticleItemAdapterDelegate delegate, FeedModel model) {
        this.delegate = delegate;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // Reads the presenter from the delegate on each click and passes it only the model.
        delegate.presenter.onArticleItemUserNameClicked(model);
    }
}
