/*
 * Runs once, after the first layout pass, to record the root layout's height and place the panels
 * for presets.
 */
package com.galledor.cam.fullscreen;

import android.view.ViewTreeObserver.OnGlobalLayoutListener;

final class ImageLayoutListener implements OnGlobalLayoutListener {
  final EditImageActivity activity;

  ImageLayoutListener(EditImageActivity activity) {
    this.activity = activity;
  }

  @Override public final void onGlobalLayout() {
    // The height is only known after layout. CropTouchListener compares against this value.
    activity.mainHeight = activity.rootLayout.getHeight();

    activity.placePanelsForPresets();

    // Removed so that later layout passes do not reposition the panels again.
    activity.rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
