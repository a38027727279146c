/*
 * Runs on a background worker to regenerate one image's thumbnails through
 * ThumbnailGenerator.updateThumbnails, from a bitmap already in memory when one is given. Jobs are
 * identified by image UUID alone, so equality and hashing ignore the bitmap.
 */
package com.galledor.cam.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.cam.utility.Utility;

public class CreateFilteredThumbnailsJob extends DefaultBroadcastJob {
    private Bitmap bitmap;
    private String imageUUID;
    private Context context;

    public String getImageUUID() {
        return imageUUID;
    }

    public CreateFilteredThumbnailsJob(Context context, String imageUUID, LocalBroadcastManager localBroadcastManager) {
        super(localBroadcastManager);
        this.imageUUID = imageUUID;
        this.context = context;
    }

    /**
     * Only this constructor sets bitmap; jobs built with the other one pass null to
     * updateThumbnails.
     */
    public CreateFilteredThumbnailsJob(Context context, String imageUUID, Bitmap bitmap, LocalBroadcastManager localBroadcastManager) {
        this(context, imageUUID, localBroadcastManager);
        this.bitmap = bitmap;
    }

    @Override
    public Object doWork() {
        ThumbnailGenerator thumbnailGenerator = new ThumbnailGenerator(context, imageUUID, null, localBroadcastManager);
        thumbnailGenerator.updateThumbnails(bitmap);
        return null;
    }

    @Override
    public boolean equals(Object async) {
        if (this == async) return true;

        if (!(async instanceof CreateFilteredThumbnailsJob)) return false;

        CreateFilteredThumbnailsJob createThumbJob = (CreateFilteredThumbnailsJob) async;
        // Two jobs for the same UUID compare equal even when their bitmaps differ.
        return this.getImageUUID().equals(createThumbJob.getImageUUID());
    }

    private int cachedHashCode;

    @Override
    public int hashCode() {
        // A hash of 0 looks the same as "not yet computed", so such a UUID is rehashed on every
        // call. Caching holds because imageUUID is assigned only in the constructor.
        if (cachedHashCode == 0) {
            cachedHashCode = Utility.hashCode(imageUUID);
        }

        return cachedHashCode;
    }
}
