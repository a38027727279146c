/*
 * Turns a single confirmed tap on an article's cover image into a call back to the owning
 * ArticleItemAdapterDelegate, passing along the row's view holder and feed item. Both were
 * captured when the listener was built.
 */
package com.galledor.cam.explore.adapters;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galledor.cam.utility.FeedModel;

final class ArticleCoverImageTapListener extends GestureDetector.SimpleOnGestureListener {

    final ArticleItemAdapterDelegate.ArticleItemViewHolder holder;
    final FeedModel model;
    final ArticleItemAdapterDelegate delegate;

    /**
     * Keeps the delegate, holder and model, so a later tap acts on the item that was bound when
     * the listener was made.
     */
    ArticleCoverImageTapListener(ArticleItemAdapterDelegate delegate, ArticleItemAdapterDelegate.ArticleItemViewHolder holder,
                                 FeedModel model) {
        this.delegate = delegate;
        this.holder = holder;
        this.model = model;
    }

    /**
     * Fires only once the gesture detector rules out a double tap. Returning true marks the tap as
     * handled.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        delegate.onArticleCoverImageSingleTapConfirmed(holder, model);
        return true;
    }
}
