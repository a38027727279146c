/*
 * Completion callback for creating a photo record. On success it queues the captured bytes to be
 * written to the file with the last known location, then queues initial thumbnail generation; on
 * failure it only logs.
 */
package com.galledor.cam.oldcamera;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.logging.C;
import com.galledor.cam.LocationHandler;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.sync.DatabaseAsyncTask;
import com.galledor.cam.utility.SettingsProcessor;

import java.io.File;

final class ImageSaveListener implements DatabaseAsyncTask.OnCompleteListener
{
    final Context context;
    final File file;
    final byte[] imageBytes;

    ImageSaveListener(Context context, File file, byte[] imageBytes)
    {
        this.context = context;
        this.file = file;
        this.imageBytes = imageBytes;
    }

    /**
     * The save job also gets a settings flag on whether to store location data. The thumbnail job
     * uses the id parsed from the same file path that saveImage used.
     */
    @Override
    public final void onComplete()
    {
        // add the associated cache jobs after we have made a VscoPhoto for the image
        ImageCache.getInstance(context).addNewImageSaveJob(
                new ImageCache.ImageData(
                        file,
                        imageBytes,
                        LocationHandler.getInstance().getLastBestKnownLocation()),
                LocalBroadcastManager.getInstance(context),
                SettingsProcessor.shouldSaveLocationDataOnCapture(context), context);

        // generate and add thumbs
        ImageCache.getInstance(context).addInitialThumbnailsJob(
                CamLibrary.getIDFromPath(file.getAbsolutePath()), LocalBroadcastManager.getInstance(context), context);
    }

    @Override
    public final void onFailure(String msg)
    {
        C.exe(CameraUtils.logTag, "Failed to create new VscoPhoto for image taken with camera with message: " + msg, new Exception("Failure to create VscoPhoto in saveImage()"));
    }
}
