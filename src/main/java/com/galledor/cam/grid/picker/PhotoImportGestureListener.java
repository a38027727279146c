/*
 * Gesture handling for a photo import cell. A confirmed single tap toggles the item's selection in
 * the controller and flips the selection indicator, and a double tap asks the controller to import
 * the photo immediately.
 */
package com.galledor.cam.grid.picker;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.galledor.logging.C;

final class PhotoImportGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoImportViewHolder holder;

    PhotoImportGestureListener(PhotoImportViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown is required for GestureDetector to keep delivering the rest
        // of the gesture, including tap confirmation and double taps.
        return true;
    }

    /**
     * Image was single tapped, toggle its selection
     *
     * @return false
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        C.i(PhotoImportViewHolder.logTag, "Item clicked at position: " + holder.position);
        holder.controller.toggleItemSelect((Activity) holder.selectedIndicator.getContext(), holder.position);
        // The indicator flips from its own current visibility, not from controller state.
        if (holder.selectedIndicator.getVisibility() == View.VISIBLE) {
            holder.selectedIndicator.setVisibility(View.GONE);
        } else {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        }
        return false;
    }

    /**
     * Double tap imports the image right away.
     *
     * @return true
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        Context context = holder.imageView.getContext();
        // Double taps are ignored when the image view's context is not an Activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            holder.controller.importImageNow(holder.position, activity);
        }
        return true;
    }
}
