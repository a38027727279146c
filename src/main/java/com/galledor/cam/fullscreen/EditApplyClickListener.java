/*
 * On click, closes the crop overlay, resets the prospective photo and re-filters the preview, then
 * collapses the slider panel and re-enables zooming; ResetSizeCallback2 resets the image size
 * after filtering.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

final class EditApplyClickListener implements View.OnClickListener {
    final EditImageActivity activity;

    EditApplyClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hideCropOverlay();
        activity.resetProspectivePhoto();
        activity.filterImage(new ResetSizeCallback2(this));
        activity.collapseSliderPanel();
        activity.previewImage.setZoomingEnabled(true);
    }
}
