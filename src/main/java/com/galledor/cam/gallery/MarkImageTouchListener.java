/*
 * Feeds each touch event on a grid image to the given gesture detector, and returns the detector's
 * result as whether the touch was consumed.
 */
package com.galledor.cam.gallery;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class MarkImageTouchListener implements View.OnTouchListener {
    final MarkImageItem item;
    final GestureDetector detector;

    MarkImageTouchListener(MarkImageItem item, GestureDetector detector) {
        this.item = item;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
