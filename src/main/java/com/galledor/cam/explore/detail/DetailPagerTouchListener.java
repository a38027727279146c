/*
 * Passes every touch on its view to the detail view's general gesture detector and reports the
 * detector's result as whether the touch was handled.
 */
package com.galledor.cam.explore.detail;

import android.view.MotionEvent;
import android.view.View;

final class DetailPagerTouchListener implements View.OnTouchListener {

    final DetailView detailView;

    DetailPagerTouchListener(final DetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        return detailView.gestureDetector.onTouchEvent(event);
    }
}
