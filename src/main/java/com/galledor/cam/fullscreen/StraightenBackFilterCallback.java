/*
 * Resets the preview image's size once its filter preview is done.
 */
package com.galledor.cam.fullscreen;

final class StraightenBackFilterCallback implements FilterPreviewCallback {
  final EditImageActivity activity;

  StraightenBackFilterCallback(EditImageActivity activity) {
    this.activity = activity;
  }

  @Override public final void onDone() {
    activity.previewImage.resetImageSize();
  }
}
