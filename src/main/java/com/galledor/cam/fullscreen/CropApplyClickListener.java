/*
 * Commits the current crop on click. It records a crop edit built from the activity's cropRect,
 * re-filters the preview, closes the crop overlay and slider panel, and turns zooming back on;
 * CropApplyCallback resets the image size once filtering is done.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.vscodaogenerator.VscoEdit;

final class CropApplyClickListener implements View.OnClickListener {
    final EditImageActivity activity;

    CropApplyClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A click that arrives while a filter is running is dropped completely, with no edit
        // recorded.
        if (!activity.filterInProgress) {
            activity.updateEffect();
            activity.hideCropOverlay();
            activity.prospectiveVscoPhoto.addEdit(VscoEdit.createCropEdit(activity.cropRect));
            activity.filterImage(new CropApplyCallback(this));
            activity.addCurrentEffect();
            activity.collapseSliderPanel();
            activity.previewImage.setZoomingEnabled(true);
        }
    }
}
