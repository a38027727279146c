/*
 * Gesture callbacks for the detector inside LongPressableTouchListener: they forward some gestures
 * to the caller's listener, and a confirmed single tap cancels the scheduled long press. The
 * delegate is the same object the touch listener holds as gestureListener, so the null checks on
 * that field guard every forwarded call. Each override returns true, whatever the delegate
 * returns.
 */
package com.galledor.cam.studio.quickview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final LongPressableTouchListener touchListener;
    final GestureDetector.SimpleOnGestureListener delegate;

    LongPressGestureListener(LongPressableTouchListener touchListener,
                             GestureDetector.SimpleOnGestureListener gestureListener)
    {
        this.touchListener = touchListener;
        this.delegate = gestureListener;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent)
    {
        if (this.touchListener.gestureListener != null) {
            delegate.onDown(motionEvent);
        }
        // Returning true makes onTouch return true for ACTION_DOWN, so the view keeps receiving
        // the rest of the gesture.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent)
    {
        if (this.touchListener.longPressListener != null) {

            // a confirmed single tap cancels the pending long press
            this.touchListener.handler.removeCallbacks(touchListener.pendingLongPress);

        }

        if (this.touchListener.gestureListener != null) {
            delegate.onSingleTapConfirmed(motionEvent);
        }
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent)
    {
        // Only the release of the second tap is forwarded, so the delegate gets one call per
        // double tap rather than its down and move events.
        if (this.touchListener.gestureListener != null
            && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            delegate.onDoubleTapEvent(motionEvent);
        }
        return true;
    }
}
