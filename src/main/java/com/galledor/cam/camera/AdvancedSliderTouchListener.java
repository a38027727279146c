package com.galledor.cam.camera;

import android.view.MotionEvent;
import android.view.View;

final class AdvancedSliderTouchListener implements View.OnTouchListener {
    final AdvancedCameraView view;

    AdvancedSliderTouchListener(AdvancedCameraView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only down and move events report progress; up and other actions are not reported.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent
                .ACTION_MOVE) {
            // Notify sync change in value
            this.view.controller.changeAdvancedFeatureProgress(this.view.advancedSlider
                    .getProgress());
        }
        // Returning false leaves the event for the slider to handle in its usual way.
        return false;
    }
}
