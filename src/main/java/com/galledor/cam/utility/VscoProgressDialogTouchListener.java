package com.galledor.cam.utility;

import android.view.MotionEvent;
import android.view.View;

final class VscoProgressDialogTouchListener implements View.OnTouchListener {
    final VscoProgressDialog dialog;

    VscoProgressDialogTouchListener(VscoProgressDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * v and event are ignored: every event is consumed whatever its position or action.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Consume all touch events so that views behind the dialog don't receive them.
        return true;
    }
}
