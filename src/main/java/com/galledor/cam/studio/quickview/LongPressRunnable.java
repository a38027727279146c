/*
 * Fires the long-press callback with the photo id. LongPressableTouchListener posts it 200 ms
 * after a down, and only when a long-press listener exists.
 */
package com.galledor.cam.studio.quickview;

final class LongPressRunnable implements Runnable
{
    final LongPressableTouchListener touchListener;

    LongPressRunnable(LongPressableTouchListener longPressableTouchListener)
    {
        touchListener = longPressableTouchListener;
    }

    @Override
    public final void run()
    {
        touchListener.longPressListener.onLongPressDown(
                touchListener.photoId);
    }
}
