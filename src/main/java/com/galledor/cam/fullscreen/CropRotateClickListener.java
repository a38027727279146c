/*
 * Rotates the edit by one step on click. It decrements the activity's orientation with
 * wrap-around, rotates the crop rectangle, records a full-frame crop edit and re-filters, and
 * CropRotateCallback then refreshes the crop overlay.
 */
package com.galledor.cam.fullscreen;

import android.graphics.RectF;
import android.view.View;

import com.galledor.cam.vscodaogenerator.VscoEdit;

final class CropRotateClickListener implements View.OnClickListener {
    final EditImageActivity activity;

    CropRotateClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.orientation = activity.orientation - 1;
        // Wraps negative values back into range: orientation 0 becomes -1 and then 3, so a value
        // starting in 0..3 stays in 0..3.
        activity.orientation = activity.orientation < 0 ? activity.orientation + 4 : activity.orientation;
        activity.rotateCropRect();
        activity.updateEffect();
        // The recorded crop is the whole frame from (0,0) to (1,1), not the activity's current
        // cropRect.
        activity.prospectiveVscoPhoto.addEdit(VscoEdit.createCropEdit(new RectF(0f, 0f, 1f, 1f)));
        activity.filterImage(new CropRotateCallback(this));
    }
}
