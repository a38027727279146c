/*
 * Passes every touch on the pager to the gesture detector, so taps reach DetailGestureListener.
 * When the detector returns false, the pager also handles the touch itself.
 */
package com.galledor.cam.detail.grid;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class DetailTouchListener implements View.OnTouchListener {
    final GridDetailController controller;
    final GestureDetector detector;

    DetailTouchListener(GridDetailController controller, GestureDetector detector)
    {
        this.controller = controller;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        return detector.onTouchEvent(event);
    }

}
