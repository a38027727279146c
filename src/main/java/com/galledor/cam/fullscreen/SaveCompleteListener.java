package com.galledor.cam.fullscreen;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.LocalBroadcastManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.galledor.logging.C;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.sync.DatabaseAsyncTask.OnCompleteListener;
import com.galledor.cam.sync.VscoSyncPusher;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

final class SaveCompleteListener implements OnCompleteListener {
  final EditImageActivity activity;

  final VscoPhoto photo;

  SaveCompleteListener(EditImageActivity activity, VscoPhoto photo) {
    this.activity = activity;
    this.photo = photo;
  }

  @Override public final void onComplete() {
    //Add the thumbnails
    BitmapDrawable drawable = (BitmapDrawable) activity.previewImage.getDrawable();
    Bitmap bitmap = drawable.getBitmap();
    // Thumbnails come from the on-screen preview. This runs before the push and the edit
    // tracking.
    ImageCache.getInstance(activity.appContext).addFilteredThumbnailsJob(activity.appContext, activity.imageID, bitmap, LocalBroadcastManager.getInstance(activity.appContext));

    // flag the saved photo and push it to the grid
    VscoSyncPusher.flagAndPushVscoPhoto(photo, activity.appContext);

    activity.trackEditEvent(photo);

    //adjust tracking
    AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
    Adjust.trackEvent(adjustEvent);
  }

  /**
   * On failure only a log line is written, and the activity is not notified.
   */
  @Override public final void onFailure(String s) {
    C.e(EditImageActivity.logTag, "Failed to save VscoPhoto with error message: " + s);
  }
}
