/*
 * Forwards every touch on its view to the detail view's image gesture detector and reports whether
 * the detector consumed the event.
 */
package com.galledor.cam.explore.detail;

import android.view.MotionEvent;
import android.view.View;

final class DetailGestureTouchListener implements View.OnTouchListener {

    final DetailView detailView;

    DetailGestureTouchListener(final DetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        return detailView.imageGestureDetector.onTouchEvent(event);
    }
}
