/*
 * Gesture callback that consumes every double tap by returning true from onDoubleTap, and keeps
 * the anchor listener it was built with.
 */
package com.galledor.cam.oldcamera;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class AnchorGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final AnchorListener listener;

    AnchorGestureListener(AnchorListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e)
    {
        return true;
    }
}
