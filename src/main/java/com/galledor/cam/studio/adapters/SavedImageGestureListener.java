/*
 * Gesture callbacks for one saved image tile, built with the image, its holder and its list
 * position at bind time. A confirmed single tap flips the image's selection and border before
 * telling the presenter; a double tap only reports to the presenter.
 */
package com.galledor.cam.studio.adapters;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.galledor.cam.studio.models.SavedImage;

final class SavedImageGestureListener extends GestureDetector.SimpleOnGestureListener {


    final SavedImageItemAdapterDelegate delegate;
    final SavedImage image;
    final SavedImageViewHolder holder;
    final int position;

    SavedImageGestureListener(SavedImageItemAdapterDelegate delegate,
                              SavedImage image,
                              SavedImageViewHolder holder,
                              int position) {

        this.delegate = delegate;
        this.image = image;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // Toggled before the presenter call, so the presenter sees the new selection and the
        // border matches it.
        image.setSelected(!image.isSelected());
        holder.border.setVisibility(image.isSelected() ? View.VISIBLE : View.INVISIBLE);
        delegate.presenter.onPhotoItemClicked(holder.photoView, image, position);
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        // This fires for each event within the double-tap gesture, so the presenter can be called
        // more than once per double tap.
        delegate.presenter.onPhotoItemDoubleClicked(holder.photoView, image, position);
        return true;
    }
}
