/*
 * Gesture callbacks for one bound studio photo tile, built with the photo, its holder and its list
 * position at bind time. A confirmed single tap flips the photo's selection and border before
 * telling the presenter; a double tap only reports to the presenter.
 */
package com.galledor.cam.studio.adapters;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.galledor.cam.studio.models.StudioPhoto;

final class PhotoItemGestureListener extends GestureDetector.SimpleOnGestureListener {

    final PhotoItemAdapterDelegate delegate;
    final StudioPhoto photo;
    final PhotoItemViewHolder holder;
    final int position;

    PhotoItemGestureListener(PhotoItemAdapterDelegate delegate,
                             StudioPhoto photo,
                             PhotoItemViewHolder holder,
                             int position) {

        this.delegate = delegate;
        this.photo = photo;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // Selection is toggled before the presenter call, so the presenter already sees the new
        // state and the border matches it.
        photo.setSelected(!photo.isSelected());
        holder.border.setVisibility(photo.isSelected() ? View.VISIBLE : View.INVISIBLE);
        delegate.presenter.onPhotoItemClicked(holder.photoView, photo, position);
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        // GestureDetector delivers this for each event inside the double-tap gesture, so the
        // presenter can be called more than once per double tap.
        delegate.presenter.onPhotoItemDoubleClicked(holder.photoView, photo, position);
        return true;
    }
}
