/*
 * Reports a 200 ms hold on a photo view to an IPhotoLongPressListener and passes every event on to
 * a gesture detector. A down schedules a LongPressRunnable on the handler. An up or a cancel
 * removes it and reports the release, and a confirmed single tap in LongPressGestureListener also
 * removes it. The package-private fields are shared with those two helper classes.
 */
package com.galledor.cam.studio.quickview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class LongPressableTouchListener implements View.OnTouchListener
{
    final IPhotoLongPressListener longPressListener;
    final GestureDetector.SimpleOnGestureListener gestureListener;
    private final GestureDetectorCompat gestureDetector;
    final String photoId;
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates this
     * listener, so the long press runs on that thread.
     */
    final Handler       handler = new Handler();
    Runnable     pendingLongPress;

    public LongPressableTouchListener(Context context,
                                      GestureDetector.SimpleOnGestureListener gestureListener,
                                      IPhotoLongPressListener longPressListener, String photoId)
    {
        this.gestureListener = gestureListener;
        this.longPressListener = longPressListener;
        this.photoId = photoId;
        gestureDetector = new GestureDetectorCompat(context, new LongPressGestureListener(this,
                                                                                          gestureListener));
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent)
    {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (longPressListener != null && pendingLongPress == null) {
                    pendingLongPress = new LongPressRunnable(this);
                    long longPressTimeout = 200;
                    handler.postDelayed(pendingLongPress, longPressTimeout);
                }
                else {
                    pendingLongPress = null;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (longPressListener != null) {
                    handler.removeCallbacks(pendingLongPress);
                    pendingLongPress = null;

                    // This runs on every up or cancel, whether or not the long press fired: a down
                    // at 0 ms with an up at 150 ms gives only this call, while an up at 500 ms
                    // follows onLongPressDown at 200 ms.
                    longPressListener.onLongPressReleased();
                }
                break;
        }
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
