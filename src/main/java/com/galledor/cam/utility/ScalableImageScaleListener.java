package com.galledor.cam.utility;

import android.view.ScaleGestureDetector;

/**
 * Handle scale callbacks for the ScalableImage view.
 */
final class ScalableImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ScalableImage image;

    ScalableImageScaleListener(ScalableImage image) {
        super();
        this.image = image;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // Factors compound, since returning true resets the detector's baseline each event.
        // Example: 2.0 × 1.5 = 3.0, clamped below to 2.5.
        image.zoomScale *= detector.getScaleFactor();

        // Don't let the object get too small or too large.
        image.zoomScale = Math.max(1f, Math.min(image.zoomScale, 2.5f));
        image.invalidate();

        // Notify our listener of the scale change.
        if (image.listener != null) {
            image.listener.onScale();
        }

        return true;
    }
}
