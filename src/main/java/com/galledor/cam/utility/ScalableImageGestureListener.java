/*
 * Turns gestures detected on a ScalableImage into calls on the image's optional listener. On a
 * long press it first calls image.onLongPressStarted, so the image is told before its listener.
 */
package com.galledor.cam.utility;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Simple wrapper around GestureListener to hold a reference to a ScalableImage.
 */
final class ScalableImageGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ScalableImage image;

    ScalableImageGestureListener(ScalableImage image) {
        super();
        this.image = image;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        image.onLongPressStarted();
        if (image.listener != null) {
            image.listener.onLongPressDown();
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // GestureDetector also reports onSingleTapUp for the first tap of a double tap, so a
        // double tap yields onTap followed by onDoubleTap.
        if (image.listener != null) {
            image.listener.onTap();
        }
        // Returning true marks the tap as handled even when no listener is set.
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (image.listener != null) {
            image.listener.onDoubleTap();
        }
        return true;
    }
}
