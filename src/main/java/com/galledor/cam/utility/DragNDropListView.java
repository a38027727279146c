/*
 * Takes every touch for itself and turns it into either a drag or a tap. A down records the row
 * under the finger, vertical movement past the touch slop starts a drag, moves track the last
 * valid row, and the up drops the start row on that row. An up without a drag counts as a tap, and
 * two taps on one row within the double-tap timeout reach the double-tap listener.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows can be dragged to another position (the adapter, when it is a DropListener,
 * and the drop listener hear the move) and double tapped.
 */
public class DragNDropListView extends ListView {
    /**
     * Read once when the class loads and shared by all instances.
     */
    static int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

    private DropListener dropListener;
    ItemDoubleTapListener itemDoubleTapListener;
    int pendingPosition = INVALID_POSITION;
    int lastPosition = INVALID_POSITION;
    long lastTapTime;
    boolean tapPending;
    private int dragStartPosition = INVALID_POSITION;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public DragNDropListView(Context context) {
        this(context, null);
    }

    public DragNDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    public void setOnItemDoubleTapListener(ItemDoubleTapListener listener) {
        this.itemDoubleTapListener = listener;
    }

    /**
     * Returning true keeps every gesture from reaching child views, so rows get no clicks of their
     * own.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                dragStartPosition = position;
                lastPosition = position;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only motion along y counts, and a down outside any row never starts a drag.
                if (!dragging && dragStartPosition != INVALID_POSITION && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                // Moving over a gap or past the end keeps the last real row as the drop target.
                if (position != INVALID_POSITION) {
                    lastPosition = position;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (lastPosition != INVALID_POSITION && lastPosition != dragStartPosition) {
                        drop(dragStartPosition, lastPosition);
                    }
                } else if (position != INVALID_POSITION) {
                    onTap(position);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onTap(int position) {
        long now = System.currentTimeMillis();
        // The first tap arms; a second on the same row within the timeout fires and disarms. A tap
        // elsewhere or too late re-arms on the new row.
        if (tapPending && position == pendingPosition && now - lastTapTime <= doubleTapTimeout) {
            tapPending = false;
            if (itemDoubleTapListener != null) {
                // The adapter position is turned into a child index; for example, row 12 with row
                // 10 first on screen is child 2.
                itemDoubleTapListener.onDoubleTap(this, getChildAt(position - getFirstVisiblePosition()), position);
            }
        } else {
            tapPending = true;
            pendingPosition = position;
            lastTapTime = now;
        }
    }

    private void drop(int from, int to) {
        ListAdapter adapter = getAdapter();
        // When the adapter handles drops, it updates its data before the separate listener is
        // told.
        if (adapter instanceof DropListener) {
            ((DropListener) adapter).onDrop(from, to);
        }
        if (dropListener != null) {
            dropListener.onDrop(from, to);
        }
        invalidateViews();
    }
}
