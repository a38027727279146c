/*
 * Commits the current effect, refilters the preview and closes the slider panel. Clicks are
 * ignored while a filter is still running.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

final class AddEffectClickListener implements View.OnClickListener {
  final EditImageActivity activity;

  AddEffectClickListener(EditImageActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    // The filtered-image handler clears filterInProgress when a filter result arrives.
    if(!activity.filterInProgress) {
      activity.hideCropOverlay();
      activity.addCurrentEffect();
      activity.filterImage();
      activity.collapseSliderPanel();
      // Turns zoom back on; it was turned off when the crop or straighten panel opened.
      activity.previewImage.setZoomingEnabled(true);
    }
  }
}
