/*
 * Gesture callback that forwards a double tap on one grid image to the adapter's double-click
 * listener, when one is set, passing the image id captured for this cell.
 */
package com.galledor.cam.gallery;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class MarkImageDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final MarkImageItem item;
    final String imageId;

    MarkImageDoubleTapListener(MarkImageItem item, String imageId) {
        this.item = item;
        this.imageId = imageId;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (item.adapter.doubleClickListener != null) {
            item.adapter.doubleClickListener.onDoubleClick(imageId);
        }
        // Returning false tells the gesture detector the double tap was not handled.
        return false;
    }
}
