/*
 * Handles taps on one image in a selectable grid. A confirmed single tap flips the model's
 * selected flag, shows or hides the selection border to match, and reports the tap to the
 * presenter. A double tap runs the collect action for the image instead. Each listener captures
 * one bound item's model, holder and adapter position.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.galledor.cam.explore.adapters.GridItemAdapterDelegate;
import com.galledor.cam.explore.profiles.models.ISelectableImageModel;
import com.galledor.cam.utility.DoubleTapToCollectListener;
import com.galledor.cam.utility.FeedModel;

/**
 * Gesture listener that detects and decides which action to take for a FeedModel depending on if
 * it's a single or double-tap click.
 */
final class SelectableGridItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SelectableGridItemAdapterDelegate delegate;
    final FeedModel model;
    final GridItemAdapterDelegate.GridItemViewHolder holder;
    final int position;

    SelectableGridItemGestureListener(SelectableGridItemAdapterDelegate delegate,
                                      FeedModel model,
                                      GridItemAdapterDelegate.GridItemViewHolder holder,
                                      int position) {
        this.delegate = delegate;
        this.model = model;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // The model must also implement ISelectableImageModel, otherwise this cast throws
        // ClassCastException.
        ISelectableImageModel selectableModel = (ISelectableImageModel) model;
        selectableModel.setSelected(!selectableModel.isSelected());
        // INVISIBLE keeps the border's layout space, so toggling selection does not shift the
        // image.
        holder.border.setVisibility(selectableModel.isSelected() ? View.VISIBLE : View.INVISIBLE);
        delegate.presenter.onGridItemImageClicked(holder.gridImageView, model, position);
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        // onDoubleTapEvent is called for the down, move and up events of the second tap. Acting
        // only on ACTION_UP runs the collect action once per double tap, while returning true
        // still consumes the other events.
        if (motionEvent.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        DoubleTapToCollectListener listener = new DoubleTapToCollectListener(SelectableGridItemAdapterDelegate.TAG,
                                                                        model.getImageId(),
                                                                        model.getSiteId());
        listener.onClick(holder.gridImageView);
        return true;
    }
}
