/*
 * Runs once a filter preview finishes on entering crop. It records any pending edit on the
 * prospective photo. While the bottom panel is shown, it also puts the overlay into crop mode,
 * sets the crop ratio and shows the overlay.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.effects.CropRatio;
import com.galledor.cam.vscodaogenerator.VscoEdit;

final class CropStartCallback implements FilterPreviewCallback {
  final EditImageActivity activity;

  final VscoEdit edit;

  CropStartCallback(EditImageActivity activity, VscoEdit edit) {
    this.activity = activity;
    this.edit = edit;
  }

  @Override public final void onDone() {
    // A null edit means there is nothing to record.
    if(edit != null) {
      activity.prospectiveVscoPhoto.addEdit(edit);
    }

    if(activity.bottomPanelShown) {
      activity.cropOverlay.isCropMode = true;
      // With no crop edit, or only a default one, the ratio starts at 1:1 and is applied.
      // Otherwise the photo's stored ratio is restored, and the button, overlay and effect are
      // refreshed to match it.
      if(activity.prospectiveVscoPhoto.getEdit("crop") == null || activity.prospectiveVscoPhoto.getEdit("crop").isDefault(activity.getApplicationContext())) {
        activity.cropRatio = CropRatio.C1_1;
        activity.applyCropRatio(activity.cropRatio);
      } else {
        activity.cropRatio = activity.prospectiveVscoPhoto.getCropRatio();
        activity.selectCropRatioButton();
        activity.updateCropOverlay();
        activity.updateEffect();
      }
      activity.cropOverlay.setVisibility(View.VISIBLE);
    }
  }
}
