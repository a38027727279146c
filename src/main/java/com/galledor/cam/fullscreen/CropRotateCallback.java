/*
 * Filter-completion callback for rotation: once the re-filtered preview is ready, it asks the
 * activity to redraw its crop overlay.
 */
package com.galledor.cam.fullscreen;

final class CropRotateCallback implements FilterPreviewCallback {
    final CropRotateClickListener cropClickListener;

    CropRotateCallback(CropRotateClickListener cropClickListener) {
        this.cropClickListener = cropClickListener;
    }

    @Override
    public final void onDone() {
        cropClickListener.activity.updateCropOverlay();
    }
}
