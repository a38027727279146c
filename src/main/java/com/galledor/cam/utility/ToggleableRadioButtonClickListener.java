/*
 * Gesture listener that turns a single tap-up on a ToggleableRadioButton into a call to the
 * supplied click listener, passing the button as the clicked view.
 */
package com.galledor.cam.utility;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class ToggleableRadioButtonClickListener extends GestureDetector.SimpleOnGestureListener {
    final ToggleableRadioButton toggleButton;
    final View.OnClickListener clickListener;

    ToggleableRadioButtonClickListener(
        ToggleableRadioButton toggleButton,
        View.OnClickListener clickListener) {

        this.toggleButton = toggleButton;
        this.clickListener = clickListener;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        // clickListener is not null-checked, so one must be given; returning true reports the tap
        // as handled.
        this.clickListener.onClick(this.toggleButton);
        return true;
    }
}
