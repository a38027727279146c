package com.galledor.cam.utility.quickview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reads the child and position left by the owning listener's onInterceptTouchEvent, so they
 * describe the child under the latest event.
 */
public class RecyclerItemClickListener$GestureListener extends GestureDetector.SimpleOnGestureListener {

        final RecyclerItemClickListener clickListener;

        protected RecyclerItemClickListener$GestureListener(RecyclerItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false keeps the down event unhandled, so the RecyclerView is not
            // intercepted when a touch starts.
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Null when the touch landed outside every child, so no callback fires.
            if (clickListener.childView != null) {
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
