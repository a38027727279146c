/*
 * Hides the advanced slider whenever the preview surface is touched.
 */
package com.galledor.cam.camera;

import android.view.MotionEvent;
import android.view.View;

final class PreviewSurfaceTouchListener implements View.OnTouchListener {
    final AdvancedCameraView view;

    PreviewSurfaceTouchListener(AdvancedCameraView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.view.advancedSlider.setVisibility(View.INVISIBLE);
        // Returning true consumes every event, so the surface's own onTouchEvent never runs.
        return true;
    }
}
