/*
 * Gesture callbacks that hide the detail view on a fling whose start-minus-end vertical distance
 * falls below the view's dismissOffset, the same test DoubleTapGestureListener uses.
 */
package com.galledor.cam.explore.detail;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    final DetailView detailView;

    FlingGestureListener(final DetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        final float deltaY = e1.getY() - e2.getY();
        if (deltaY < detailView.dismissOffset) {
            detailView.hideDetailView();
        }
        return false;
    }
}
