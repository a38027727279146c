/*
 * Filter-completion callback used by EditApplyClickListener: when filtering finishes, it resets
 * the preview image's size on that listener's activity.
 */
package com.galledor.cam.fullscreen;

final class ResetSizeCallback2 implements FilterPreviewCallback {
    final EditApplyClickListener clickListener;

    ResetSizeCallback2(EditApplyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onDone() {
        clickListener.activity.previewImage.resetImageSize();
    }
}
