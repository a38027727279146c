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
        // Let the slider handle the event first so the progress read below is current.
        v.onTouchEvent(event);
        // Down, move and up events report progress; other actions are not reported.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent
                .ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            // Notify sync change in value
            this.view.controller.changeAdvancedFeatureProgress(this.view.advancedSlider
                    .getProgress());
        }
        // The slider has already handled the event above, so it is consumed here.
        return true;
    }
}
