/*
 * Touch listener that swallows every touch event on the button.
 */
package com.galledor.cam.utility;

import android.view.MotionEvent;
import android.view.View;

final class ToggleableRadioButtonTouchListener implements View.OnTouchListener {
    final ToggleableRadioButton toggleButton;

    ToggleableRadioButtonTouchListener(ToggleableRadioButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    /**
     * Because the listener returns true, the view's own onTouchEvent never runs, so touches
     * neither toggle nor click the button while this listener is set.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Consume all touch events
        return true;
    }
}
