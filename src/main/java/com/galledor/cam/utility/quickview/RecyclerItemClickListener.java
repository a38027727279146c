/*
 * Turns RecyclerView touches into item tap and long-press callbacks. Each intercepted event
 * records the child under the touch and its position in package fields, and forwards the event to
 * the preview while it is visible. The event then goes to the GestureDetector, whose
 * GestureListener reads those recorded fields when it detects a tap or long press.
 * SimpleOnItemClickListener gives empty defaults so a caller can override only one callback.
 */
package com.galledor.cam.utility.quickview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps and long presses on RecyclerView children to an OnItemClickListener,
 * and passes touches on to the QuickImageView while it is shown.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private static final String TAG = RecyclerItemClickListener.class.getSimpleName();

    protected RecyclerItemClickListener.OnItemClickListener listener;
    /**
     * Overwritten on every intercepted event; null when the touch is over no child.
     */
    @Nullable View childView;
    int childPosition;
    private GestureDetector gestureDetector;
    private QuickImageView quickImageView;

    public RecyclerItemClickListener(Context context, final QuickImageView quickImageView,
            RecyclerItemClickListener.OnItemClickListener listener) {
        this.gestureDetector = new GestureDetector(context, new RecyclerItemClickListener.GestureListener(this));
        this.listener = listener;
        this.quickImageView = quickImageView;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        childView = rv.findChildViewUnder(e.getX(), e.getY());
        childPosition = rv.getChildPosition(childView);

        if (quickImageView.getVisibility() == View.VISIBLE) {
            // Lets a release or cancel hide the preview even though the RecyclerView, not the
            // preview, is receiving this touch stream.
            quickImageView.onTouchEvent(e);
        }

        // When no child is under the touch, the detector is not fed the event, so no tap or long
        // press starts there.
        return childView != null && gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public static class GestureListener extends GestureDetector.SimpleOnGestureListener {

            final RecyclerItemClickListener clickListener;

            protected GestureListener(RecyclerItemClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false keeps the down event from being reported as handled, so
                // onInterceptTouchEvent does not intercept on it.
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (clickListener.childView != null) {
                    // Uses the child and position recorded by the latest onInterceptTouchEvent
                    // call.
                    clickListener.listener.onItemClick(clickListener.childView, clickListener.childPosition, e);
                }

                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (clickListener.childView != null) {
                    clickListener.listener.onItemLongPress(clickListener.childView, clickListener.childPosition, e);
                }
            }
        }

    public interface OnItemClickListener {
            void onItemClick(View childView, int position, MotionEvent event);

            void onItemLongPress(View childView, int position, MotionEvent event);
        }

    /**
     * Empty implementations so subclasses override only the callback they need.
     */
    public static abstract class SimpleOnItemClickListener
            implements RecyclerItemClickListener.OnItemClickListener {

            @Override
            public void onItemClick(View childView, int position, MotionEvent e) {
            }

            @Override
            public void onItemLongPress(View childView, int position, MotionEvent e) {
            }
        }
}
