package com.galledor.cam.fullscreen;

final class ResetImageSizeCallback implements FilterPreviewCallback {
  final EditImageActivity activity;

  ResetImageSizeCallback(EditImageActivity activity) {
    this.activity = activity;
  }

  @Override public final void onDone() {
    // Runs after the filtered bitmap has been set.
    activity.previewImage.resetImageSize();
  }
}
