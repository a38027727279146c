/*
 * Filter-completion callback for applying a crop: when the preview filter finishes, it resets the
 * preview image's size on the listener's activity.
 */
package com.galledor.cam.fullscreen;

final class CropApplyCallback implements FilterPreviewCallback {
    final CropApplyClickListener clickListener;

    CropApplyCallback(CropApplyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onDone() {
        clickListener.activity.previewImage.resetImageSize();
    }
}
