/*
 * Gesture listener whose only override claims every double tap as handled, so a GestureDetector
 * fed through it returns true for double-tap events.
 */
package com.galledor.cam.camera;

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
