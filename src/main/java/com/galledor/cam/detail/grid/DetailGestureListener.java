/*
 * Turns gestures recognized on the detail pager into controller actions. A confirmed single tap
 * acts like a back press, and a double tap asks the controller to save the image currently shown.
 */
package com.galledor.cam.detail.grid;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galledor.cam.VscoActivity;

final class DetailGestureListener extends GestureDetector.SimpleOnGestureListener {
    final GridDetailController controller;
    final VscoActivity activity;

    DetailGestureListener(GridDetailController controller, VscoActivity activity)
    {
        super();
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event)
    {
        // Always consumes the tap, so the detector treats every confirmed single tap as handled.
        controller.onSingleTapImageConfirm();
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event)
    {
        // The controller returns true for every double tap, whether or not a save actually starts.
        return controller.onDoubleTapImage(activity);
    }

}
