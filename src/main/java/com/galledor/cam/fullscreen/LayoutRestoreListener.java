/*
 * One-shot layout callback on the preview image. Once the view has been laid out, it recomputes
 * the image bounds and the preview layout, then removes itself.
 */
package com.galledor.cam.fullscreen;

import android.view.ViewTreeObserver.OnGlobalLayoutListener;

final class LayoutRestoreListener implements OnGlobalLayoutListener {
  final EditImageActivity activity;

  LayoutRestoreListener(EditImageActivity activity) {
    this.activity = activity;
  }

  @Override public final void onGlobalLayout() {
    activity.computeImageBounds();
    activity.updatePreviewLayout();
    activity.previewImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
