package com.galledor.cam.library;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.logging.C;
import com.galledor.cam.sync.DatabaseVscoPhotoAsyncTask;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.List;

/**
 * DatabaseVscoPhotoAsyncTask callback handler that determines whether or not we
 * should initialize the thumbnails cached from each photo in the provided list.
 */
final class InitialThumbnailsListener implements DatabaseVscoPhotoAsyncTask.OnCompleteListener {
    final ImageCache imageCache;
    final LocalBroadcastManager broadcastManager;
    final Context context;

    InitialThumbnailsListener(ImageCache imageCache, LocalBroadcastManager broadcastManager, Context context) {
        this.imageCache = imageCache;
        this.broadcastManager = broadcastManager;
        this.context = context;
    }

    @Override
    public final void onComplete(List<VscoPhoto> updatedPhotos) {
        // An empty list queues nothing.
        for (VscoPhoto updatedPhoto : updatedPhotos) {
            final String imageId = updatedPhoto.getImageUUID();
            // If the image isn't cached or the local status is wrong, then just generate the thumbnails
            final boolean imageCorrectlyCached = imageCache.isImageCached(imageId) &&
                    !imageCache.isLocalStatusIncorrect(updatedPhoto);
            // Skips photos already waiting in the new-image queue, so a photo that is uncached and
            // already pending is not queued a second time.
            if (!imageCorrectlyCached && !imageCache.isInNewImageQueue(imageId, broadcastManager, context)) {
                // Finally, the image needs to be added to the new images queue
                if (updatedPhoto.getSyncStatus().intValue() == 1) {
                    imageCache.addInitialSyncThumbnailsJob(imageId, broadcastManager, context);
                } else {
                    C.i(ImageCache.logTag, String.format("Adding initial thumbnails job for photo %s with data:\n%s .",
                            updatedPhoto.getImageUUID(), updatedPhoto.toString()));
                    imageCache.addInitialThumbnailsJob(imageId, broadcastManager, context);
                }
            }
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
        C.e("CACHE", "Failed to fetch current photo IDs with error: " + errorMessage);
    }
}
