/*
 * Finishes a capture once a database task completes. The saved file and its image bytes are queued
 * on the image cache for processing, together with the last best known location. A second job is
 * then queued to build thumbnails for the photo's library ID. A failed task is only logged, with
 * its message.
 */
package com.galledor.cam.camera;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.logging.C;
import com.galledor.cam.LocationHandler;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.sync.DatabaseAsyncTask;
import com.galledor.cam.utility.SettingsProcessor;

import java.io.File;

final class SaveImageCallback implements DatabaseAsyncTask.OnCompleteListener
{
    final Context                context;
    final File                   file;
    final byte[]                 data;

    SaveImageCallback(Context context, File file, byte[] data)
    {
        this.context = context;
        this.file = file;
        this.data = data;
    }

    /**
     * The save job is queued before the thumbnail job, and both get the local broadcast manager
     * and context. The save job also receives the user's setting for storing location data. The
     * thumbnail job finds its photo through the ID derived from the file's absolute path.
     */
    @Override
    public final void onComplete()
    {
        // fire image processing for caching
        ImageCache.getInstance(context).addNewImageSaveJob(
                new ImageCache.ImageData(file, data, LocationHandler.getInstance()
                        .getLastBestKnownLocation()), LocalBroadcastManager.getInstance(context),
                SettingsProcessor.shouldSaveLocationDataOnCapture(context),
                context);

        // Now we have a photo, so fire off a job to create the thumbnails
        ImageCache.getInstance(context).addInitialThumbnailsJob(
                CamLibrary.getIDFromPath(file.getAbsolutePath()),
                LocalBroadcastManager.getInstance(context),
                context);
    }

    @Override
    public final void onFailure(String s)
    {
        // A new Exception is logged alongside the message so the log carries a stack trace.
        // Nothing is retried and nothing is shown to the user.
        C.exe(CameraUtility.logTag, "Failed to create new VscoPhoto for image taken with " +
                "camera" +
                " with " +
                "message: " + s, new Exception("Failure to create VscoPhoto in saveImage()"));
    }
}
