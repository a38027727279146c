/*
 * Sends a click on an article row to the presenter of the ArticleItemAdapterDelegate, along with
 * the feed item that was captured when the listener was created.
 */
package com.galledor.cam.explore.adapters;

import android.view.View;

import com.galledor.cam.utility.FeedModel;

final class ArticleItemClickListener implements View.OnClickListener {

    final FeedModel model;
    final ArticleItemAdapterDelegate delegate;

    ArticleItemClickListener(ArticleItemAdapterDelegate delegate, FeedModel model) {
        this.model = model;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        // Reads the delegate's presenter at click time, not at construction, so it uses whatever
        // presenter the delegate holds then.
        delegate.presenter.onArticleItemClicked(model);
    }
}
