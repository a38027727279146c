/*
 * Downloads one synced image into its local library file as a background job and records a timed
 * analytics event for the attempt. The constructor copies the image and media ids from a
 * VscoPhoto. doWork starts the event, resolves the output file and the download URL from those
 * ids, and returns whether the download succeeded. onComplete then reads that Boolean, queues
 * thumbnail work on success, and tracks the event as SUCCESS or FAILURE.
 */
package com.galledor.cam.sync;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.AttemptEvent;
import com.galledor.cam.analytics.events.LibrarySyncImageDownloadedEvent;
import com.galledor.cam.grid.DefaultJob;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.io.File;

public class SyncDownloadJob extends DefaultJob {

    protected String imageID;
    protected String mediaID;
    protected Context context;
    private LibrarySyncImageDownloadedEvent downloadEvent;
    public SyncDownloadJob(VscoPhoto signature, Context context) {
        this.imageID = signature.getImageUUID();
        this.mediaID = signature.getSyncMediaId();
        this.context = context;
        this.downloadEvent = new LibrarySyncImageDownloadedEvent(mediaID);
    }

    @Override
    public Boolean doWork() {
        downloadEvent.start();
        File outputFile = CamLibrary.getFileByID(imageID, context);
        String url = VscoSyncNetworkController.getImageURLFromID(mediaID, context);
        return VscoSyncNetworkController.downloadImageForSync(url, outputFile , imageID, context, downloadEvent);
    }

    @Override
    public void onComplete(Object result) {
        super.onComplete(result);
        // The cast unboxes result, so it must be the non-null Boolean from doWork.
        if ((boolean) result) {
            final ImageCache imageCache = ImageCache.getInstance(context);
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            imageCache.addInitialSyncThumbnailsJob(imageID, localBroadcastManager, context);
            A.with(context).track(downloadEvent.stop(AttemptEvent.Result.SUCCESS));
        } else {
            A.with(context).track(downloadEvent.stop(AttemptEvent.Result.FAILURE));
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equality uses only the media id, so two jobs for the same media id are equal even with
        // different image ids. A null media id makes a job equal to no job, itself included.
        if (other instanceof SyncDownloadJob) {
            SyncDownloadJob jdj = (SyncDownloadJob) other;
            String otherMediaID = jdj.mediaID;

            return otherMediaID != null && otherMediaID.equals(mediaID);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (mediaID != null) {
            return Utility.hashCode(mediaID);
        }
        return 0;
    }
}
