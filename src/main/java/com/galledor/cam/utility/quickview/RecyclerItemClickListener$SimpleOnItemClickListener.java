package com.galledor.cam.utility.quickview;

import android.view.MotionEvent;
import android.view.View;

/**
 * No-op defaults, so a subclass overrides only the callback it needs.
 */
public abstract class RecyclerItemClickListener$SimpleOnItemClickListener
        implements RecyclerItemClickListener$OnItemClickListener {

        @Override
        public void onItemClick(View childView, int position, MotionEvent e) {
        }

        @Override
        public void onItemLongPress(View childView, int position, MotionEvent e) {
        }
    }
