/*
 * After the filter preview finishes, and only while the bottom panel is shown, shows the crop
 * overlay outside crop mode. It also centres the preview image on the crop rectangle and gives it
 * the current straighten value.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

final class StraightenStartCallback implements FilterPreviewCallback {
  final EditImageActivity activity;

  StraightenStartCallback(EditImageActivity activity) {
    this.activity = activity;
  }

  @Override public final void onDone() {
    if(activity.bottomPanelShown) {
      activity.cropOverlay.isCropMode = false;
      activity.cropOverlay.setVisibility(View.VISIBLE);
      activity.updateCropOverlay();

      //Set the origin of the image and set the straighten value
      activity.previewImage.setOrigin(activity.cropRect.centerX(), activity.cropRect.centerY());
      activity.previewImage.setCurrentStraighten(activity.straightenValue);
    }
  }
}
