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

    protected RecyclerItemClickListener$OnItemClickListener listener;
    @Nullable View childView;
    int childPosition;
    private GestureDetector gestureDetector;
    private QuickImageView quickImageView;

    public RecyclerItemClickListener(Context context, final QuickImageView quickImageView,
            RecyclerItemClickListener$OnItemClickListener listener) {
        this.gestureDetector = new GestureDetector(context, new RecyclerItemClickListener$GestureListener(this));
        this.listener = listener;
        this.quickImageView = quickImageView;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Recomputed for every event. It is null when the touch falls between children, and the
        // gesture listener reads both fields afterwards.
        childView = rv.findChildViewUnder(e.getX(), e.getY());
        childPosition = rv.getChildPosition(childView);

        // Forwarded only while the preview is visible, so lifting the finger hides it even though
        // the RecyclerView gets the events.
        if (quickImageView.getVisibility() == View.VISIBLE) {
            quickImageView.onTouchEvent(e);
        }

        // Intercepts only over a child and only when the detector reports the event handled. The
        // gesture callbacks return false, so scrolling still reaches the RecyclerView.
        return childView != null && gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
