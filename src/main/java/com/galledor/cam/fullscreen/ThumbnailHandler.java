/*
 * Puts a preset thumbnail bitmap, delivered as the message object, into its image view, but only
 * while the view is still tagged as the default preset.
 */
package com.galledor.cam.fullscreen;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ThumbnailHandler extends Handler {
  final EditImageActivity activity;

  final ImageView imageView;

  ThumbnailHandler(EditImageActivity activity, ImageView imageView) {
    this.activity = activity;
    this.imageView = imageView;
  }

  @Override public final void handleMessage(Message msg) {
    Bitmap bitmap = (Bitmap) msg.obj;
    //only set the image if it's the default
    if(imageView.getTag().equals(EditImageActivity.defaultPresetTag)) {
      imageView.setImageBitmap(bitmap);
    }
  }
}
