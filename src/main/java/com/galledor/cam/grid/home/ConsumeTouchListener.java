/*
 * Returning true from onTouch marks every touch as handled, so the view it is attached to absorbs
 * all touches.
 */
package com.galledor.cam.grid.home;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    final GridHomeActivity activity;

    ConsumeTouchListener(GridHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }
}
