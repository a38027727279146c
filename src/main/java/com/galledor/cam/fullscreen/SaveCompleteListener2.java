/*
 * Completion listener for the database task that saves a photo. On success it queues filtered
 * thumbnails built from the bitmap now shown in the preview. It also flags and pushes the photo
 * for sync, records an edited event and sends an Adjust event. On failure it only logs the
 * message.
 */
package com.galledor.cam.fullscreen;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.LocalBroadcastManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.galledor.logging.C;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.sync.DatabaseAsyncTask;
import com.galledor.cam.sync.VscoSyncPusher;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

final class SaveCompleteListener2 implements DatabaseAsyncTask.OnCompleteListener
{
    final EditImageActivityNew activity;
    final VscoPhoto photo;

    SaveCompleteListener2(EditImageActivityNew activity, VscoPhoto photo)
    {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public final void onComplete()
    {
        // Assumes the preview holds a BitmapDrawable. The thumbnails come from what is displayed
        // now, not from a fresh render.
        Bitmap bitmap = ((BitmapDrawable)activity.previewImage.getDrawable()).getBitmap();
        ImageCache.getInstance(activity.appContext).addFilteredThumbnailsJob(activity.appContext, activity.imageID, bitmap, LocalBroadcastManager.getInstance(activity.appContext));
        // Runs only after the save completes, so the photo pushed for sync is the stored version.
        VscoSyncPusher.flagAndPushVscoPhoto(photo, activity.appContext);
        activity.trackEditedEvent(photo);
        Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN"));
    }

    @Override
    public final void onFailure(String s)
    {
        // Failure only writes this log line; nothing is shown to the user and nothing is retried.
        C.e(EditImageActivityNew.logTag3, (new StringBuilder()).append("Failed to save VscoPhoto with error message: ").append(s).toString());
    }
}
