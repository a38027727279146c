/*
 * Closes the slider panel after resetting the prospective photo instead of adding the current
 * effect, then refilters the preview and turns zoom back on.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

final class ApplyEditClickListener implements View.OnClickListener {
  final EditImageActivity activity;

  ApplyEditClickListener(EditImageActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    activity.hideCropOverlay();
    activity.resetProspectivePhoto();
    activity.filterImage();
    activity.collapseSliderPanel();
    activity.previewImage.setZoomingEnabled(true);
  }
}
