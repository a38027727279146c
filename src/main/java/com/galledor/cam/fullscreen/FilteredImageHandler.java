/*
 * Receives a finished filter result and puts it on screen. It clears filterInProgress, shows the
 * bitmap, hides the processing indicator and then runs the optional callback.
 */
package com.galledor.cam.fullscreen;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class FilteredImageHandler extends Handler {
  final EditImageActivity activity;

  final FilterPreviewCallback callback;

  FilteredImageHandler(EditImageActivity activity, FilterPreviewCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  @Override public final void handleMessage(Message msg) {
    // Cleared before the null check, so even a filter that returns no bitmap lets effects be added
    // and the photo be saved again.
    activity.filterInProgress = false;
    Bitmap bitmap = (Bitmap) msg.obj;
    // A null bitmap keeps the previous preview; the layout and bounds are recomputed only for a
    // new image.
    if(bitmap != null) {
      activity.previewImage.setImageBitmap(bitmap);
      activity.updatePreviewLayout();
      activity.computeImageBounds();
    }
    // Hidden whether or not a bitmap arrived.
    activity.processingImage.setVisibility(View.GONE);

    if(callback != null) {
      callback.onDone();
    }
  }
}
