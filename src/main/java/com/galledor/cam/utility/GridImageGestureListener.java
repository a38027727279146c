/*
 * Passes finished gestures on a LoadingImageView to that view's click, double-tap and long-press
 * listeners, giving each one the view's inner image.
 */
package com.galledor.cam.utility;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GridImageGestureListener extends GestureDetector.SimpleOnGestureListener {

    final LoadingImageView view;

    public GridImageGestureListener(LoadingImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true for the down event makes the detector's onTouchEvent return true, so the
        // view keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if(view.clickListener != null) {
            view.clickListener.onClick(view.image);
        }

        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if(view.doubleTapListener != null) {
            view.doubleTapListener.onClick(view.image);
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (view.longPressListener != null) {
            view.longPressListener.onClick(view.image);
        }
    }

}
