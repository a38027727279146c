/*
 * Forwards a single confirmed tap on a collection image to the presenter of the
 * CollectionItemAdapterDelegate, with the feed item captured at construction.
 */
package com.galledor.cam.explore.adapters;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galledor.cam.utility.FeedModel;

final class CollectionImageTapListener extends GestureDetector.SimpleOnGestureListener {

    final FeedModel model;
    final CollectionItemAdapterDelegate delegate;

    CollectionImageTapListener(CollectionItemAdapterDelegate delegate, FeedModel model) {
        this.delegate = delegate;
        this.model = model;
    }

    /**
     * Fires only once the gesture detector rules out a double tap. Returning true reports the tap
     * as consumed.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        delegate.presenter.onCollectionImageClicked(model);
        return true;
    }
}
