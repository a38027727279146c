/*
 * Handles gestures on one grid image: a confirmed single tap goes to the presenter of
 * GridItemAdapterDelegate, and a completed double tap collects the image. It works on the holder,
 * model and adapter position captured when the cell was bound.
 */
package com.galledor.cam.explore.adapters;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galledor.cam.utility.DoubleTapToCollectListener;
import com.galledor.cam.utility.FeedModel;

final class GridItemGestureListener extends GestureDetector.SimpleOnGestureListener {

    final GridItemAdapterDelegate.GridItemViewHolder holder;
    final FeedModel model;
    /**
     * This is the adapter position at bind time, so it can be stale if items move without a
     * rebind.
     */
    final int position;
    final GridItemAdapterDelegate delegate;

    GridItemGestureListener(GridItemAdapterDelegate delegate, GridItemAdapterDelegate.GridItemViewHolder holder, FeedModel model,
                            int position) {
        this.delegate = delegate;
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        // Passes the image view as well, so the presenter has the view that was tapped.
        delegate.presenter.onGridItemImageClicked(holder.gridImageView, model, position);
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        // onDoubleTapEvent is called for the down, move and up events of the second tap. Acting
        // only on ACTION_UP collects once per double tap. Returning true consumes every one of
        // those events.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // A new DoubleTapToCollectListener is built for each double tap, using the image and
            // site ids of the bound item and the delegate's tag.
            new DoubleTapToCollectListener(GridItemAdapterDelegate.TAG, model.getImageId(), model.getSiteId())
                    .onClick(holder.gridImageView);
        }
        return true;
    }
}
