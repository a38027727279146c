package com.galledor.cam.utility;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Wrap a detection of single/double tap gestures. Maintains a reference to the given view to
 * delegate tap callbacks.
 */
 final class VscoImageViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final VscoImageView view;

    VscoImageViewGestureListener(VscoImageView view) {
        super();
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Claims the down event so the detector goes on to report taps for the gesture.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        // Fires only after the double-tap timeout passes with no second tap, so the single and
        // double tap listeners never both fire for one gesture.
        if (view.singleTapListener != null) {
            view.singleTapListener.onClick(view);
        }
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        if (view.doubleTapListener != null) {
            view.doubleTapListener.onClick(view);
        }
        return true;
    }
}
