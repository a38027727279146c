/*
 * Swallows all touches on the view it is set on, so that view's own onTouchEvent is skipped and
 * each gesture counts as handled.
 */
package com.galledor.cam.grid.picker;

import android.view.MotionEvent;
import android.view.View;

final class GridPickerTouchListener implements View.OnTouchListener {
    final GridPickerView view;

    GridPickerTouchListener(GridPickerView view) {
        this.view = view;
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        // Consume every touch event.
        return true;
    }
}
