package com.galledor.cam.library;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.logging.C;

/**
 * Builds the first set of thumbnails for an image. On failure it deletes the record when the image
 * file is gone.
 */
public class CreateInitialThumbnailsJob extends DefaultBroadcastJob {
    public Context context;
    public String imageId;
    private static final String LOG_TAG = CreateInitialThumbnailsJob.class.getSimpleName();

    public CreateInitialThumbnailsJob(Context context, String imageId, LocalBroadcastManager localBroadcastManager) {
        super(localBroadcastManager);
        this.context = context;
        this.imageId = imageId;
    }

    @Override
    public Object doWork() {

        try {
            ThumbnailGenerator thumbnailGenerator = new ThumbnailGenerator(this.context, this.imageId, null, this.localBroadcastManager);
            thumbnailGenerator.generateThumbnails();
        } catch (ThumbnailGenerator.ThumbnailGenerationException e) {
            // The same missing-file check as in CreateInitialThumbnailsAction. An empty path
            // removes the database record, with no callback.
            String imagePath = CamLibrary.getImagePath(imageId, context);
            if (imagePath.isEmpty()) {
                // The image file is missing, so remove its entry as well.
                CamLibrary.deleteImageFileAndVscoPhoto(CamLibrary.getFileByID(imageId, context), context, null);
                C.exe(LOG_TAG, "Thumbnail generation failed. Deleting VscoPhoto from database", e);
            } else {
                C.exe(LOG_TAG, "Thumbnail generation failed in InitialThumbnailsJob.", e);
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object async) {
        // Requires the exact same class, so a subclass instance never equals this job. Equality is
        // by imageId only.
        if (async == null || !async.getClass().equals(this.getClass())) return false;

        CreateInitialThumbnailsJob createThumbJob = (CreateInitialThumbnailsJob) async;
        return this.imageId.equals(createThumbJob.imageId);
    }
}
