/*
 * Lets a long press compare the edit with the original. Pressing shows the original image and
 * releasing brings back the filtered one. Taps, double taps and scaling are ignored.
 */
package com.galledor.cam.fullscreen;

import com.galledor.cam.utility.ScalableImage.ScalableImageListener;

final class ImageGestureListener implements ScalableImageListener {
  final EditImageActivity activity;

  ImageGestureListener(EditImageActivity activity) {
    this.activity = activity;
  }

  @Override public final void onLongPressDown() {
    activity.showOriginalImage();
  }

  @Override public final void onDoubleTap() {
  }

  @Override public final void onTap() {
    // do nothing
  }

  @Override public final void onScale() {
    // do nothing
  }

  @Override public final void onLongPressUp() {
    // Restores the filtered image only if the press actually switched to the original.
    if(activity.showingOriginal) {
      activity.restoreFilteredImage();
    }
  }
}
