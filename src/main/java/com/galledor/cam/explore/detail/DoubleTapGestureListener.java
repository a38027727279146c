/*
 * Gesture callbacks for the detail view's image. A completed double tap collects the image named
 * by the current metadata. A fling whose start-minus-end vertical distance falls below the view's
 * dismissOffset hides the detail view.
 */
package com.galledor.cam.explore.detail;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galledor.cam.utility.DoubleTapToCollectListener;
import com.galledor.cam.utility.ImageMeta;

final class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

    final DetailView detailView;
    ImageMeta meta;

    public DoubleTapGestureListener(final DetailView detailView, final ImageMeta meta) {
        this.detailView = detailView;
        this.meta = meta;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true reports the down event as consumed, so the rest of the gesture keeps
        // arriving and flings and double taps can be recognized.
        return true;
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        // Example: a fling from y=500 to y=200 gives deltaY=300, and the view hides only if 300 is
        // below dismissOffset.
        final float deltaY = e1.getY() - e2.getY();
        if (deltaY < detailView.dismissOffset) {
            detailView.hideDetailView();
        }
        // Returning false leaves the fling unconsumed whether or not the view was hidden.
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(final MotionEvent e) {
        // The down and move parts of the double tap are consumed without action; only the final up
        // collects, so one double tap triggers exactly one collect.
        if (e.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        // A new collect listener is built on each completed double tap, using the current meta.
        final DoubleTapToCollectListener imageDoubleTapListener = new DoubleTapToCollectListener(
                DetailView.TAG, meta.getImageId(), meta.getSiteId());
        imageDoubleTapListener.onClick(detailView.imageView);
        return true;
    }
}
