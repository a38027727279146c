/*
 * Touch listener that feeds every touch event of the view to the stored GestureDetector and
 * returns the detector's result, which tells the view whether the event was consumed.
 */
package com.galledor.cam.utility;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class ToggleableRadioButtonGestureTouchListener implements View.OnTouchListener {
    final ToggleableRadioButton toggleButton;
    final GestureDetector gestureListener;

    ToggleableRadioButtonGestureTouchListener(
        ToggleableRadioButton toggleButton,
        GestureDetector gestureDetector
    ) {
        this.toggleButton = toggleButton;
        this.gestureListener = gestureDetector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // When this returns true, the view's own onTouchEvent is skipped for that event.
        return gestureListener.onTouchEvent(event);
    }
}
