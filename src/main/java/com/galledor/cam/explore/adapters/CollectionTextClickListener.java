package com.galledor.cam.explore.adapters;

import android.view.View;

import com.galledor.cam.utility.FeedModel;

/**
 * Forwards a click on a collection row's text to the presenter of the
 * CollectionItemAdapterDelegate, passing the feed item captured at construction.
 */
final class CollectionTextClickListener implements View.OnClickListener {

    final FeedModel model;
    final CollectionItemAdapterDelegate delegate;

    CollectionTextClickListener(CollectionItemAdapterDelegate delegate, FeedModel model) {
        this.delegate = delegate;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // Reads the delegate's presenter on each click, so the presenter must be set before the
        // user can click.
        delegate.presenter.onCollectionTextClicked(model);
    }
}
