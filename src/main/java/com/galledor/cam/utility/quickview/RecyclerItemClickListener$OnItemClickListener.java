package com.galledor.cam.utility.quickview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Position comes from getChildPosition of the touched child, and event is the motion that
 * triggered the callback.
 */
public interface RecyclerItemClickListener$OnItemClickListener {
        void onItemClick(View childView, int position, MotionEvent event);

        void onItemLongPress(View childView, int position, MotionEvent event);
    }
