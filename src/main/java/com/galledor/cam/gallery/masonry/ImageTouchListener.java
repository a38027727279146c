/*
 * Passes every touch on a cell to its GestureDetector and returns the detector's result, so the
 * gesture listener's onDown returning true keeps the rest of the gesture coming.
 */
package com.galledor.cam.gallery.masonry;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Forwards touch events to the gesture detector
final class ImageTouchListener implements View.OnTouchListener
{
    final ImageModelViewHolder holder;
    final GestureDetector detector;

    ImageTouchListener(ImageModelViewHolder holder, GestureDetector detector)
    {
        this.holder = holder;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        return detector.onTouchEvent(event);
    }
}
