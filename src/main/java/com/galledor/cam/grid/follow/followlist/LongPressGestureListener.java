/*
 * Gesture listener that starts a drag on a long press. It finds the child under the press and
 * checks that the callback gives it a drag flag and that the press belongs to the tracked pointer.
 * If so, it resets the start point to the press and zeroes both offsets. When long-press dragging
 * is enabled, it then selects the holder with action state 2.
 */
package com.galledor.cam.grid.follow.followlist;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ItemTouchHelper touchHelper;

    private LongPressGestureListener(ItemTouchHelper itemTouchHelper) {
        touchHelper = itemTouchHelper;
    }

    /**
     * The byte argument is not read; this constructor only delegates to the private one.
     */
    LongPressGestureListener(ItemTouchHelper itemTouchHelper, byte ignored) {
        this(itemTouchHelper);
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Always true, so the detector reports every down event as consumed.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        View view = touchHelper.findChildView(motionEvent);
        if (view != null) {
            RecyclerView.ViewHolder childViewHolder = touchHelper.recyclerView.getChildViewHolder(view);
            if (childViewHolder != null && touchHelper.callback.hasDragFlag(touchHelper.recyclerView, childViewHolder)
                    && MotionEventCompat.getPointerId(motionEvent, 0) == touchHelper.activePointerId) {
                int findPointerIndex = MotionEventCompat.findPointerIndex(motionEvent, touchHelper.activePointerId);
                float x = MotionEventCompat.getX(motionEvent, findPointerIndex);
                float y = MotionEventCompat.getY(motionEvent, findPointerIndex);
                // Offsets restart at zero from the press point, so the drag measures movement from
                // where the long press happened.
                touchHelper.initialTouchX = x;
                touchHelper.initialTouchY = y;
                ItemTouchHelper itemTouchHelper = touchHelper;
                touchHelper.dy = 0.0f;
                itemTouchHelper.dx = 0.0f;
                if (touchHelper.callback.isLongPressDragEnabled()) {
                    touchHelper.select(childViewHolder, 2);
                }
            }
        }
    }
}
