/*
 * Background job that makes the first thumbnails for a synced image and then marks its database
 * row active. The photo row is saved before the new_image broadcast is sent, so receivers that
 * read the database find it already active. A ThumbnailGenerationException is logged; in that case
 * no save and no broadcast happen.
 */
package com.galledor.cam.sync;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.logging.C;
import com.galledor.cam.library.CreateInitialThumbnailsJob;
import com.galledor.cam.library.ThumbnailGenerator;
import com.galledor.cam.library.ThumbnailGenerator.ThumbnailGenerationException;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.cam.vscodaogenerator.VscoPhoto.LocalStatus;

public class CreateInitialSyncThumbnailsJob extends CreateInitialThumbnailsJob {

    private static final String TAG = CreateInitialSyncThumbnailsJob.class.getSimpleName();

    public CreateInitialSyncThumbnailsJob(Context context, String id, LocalBroadcastManager mgr) {
        super(context, id, mgr);
        this.context = context;
    }

    @Override
    public Object doWork() {
        try {
            // The final true is passed straight to the ThumbnailGenerator constructor; the third
            // argument is null.
            ThumbnailGenerator thumback = new ThumbnailGenerator(
                    context, imageId, null, localBroadcastManager, true);
            thumback.generateThumbnails();
            // The row is looked up by the image UUID after generation succeeds, so the state saved
            // below reflects a finished thumbnail run.
            VscoPhoto dbObj = DBManager.getVSCOPhotoFromUUID(context, imageId);
            // The status is stored as the enum ordinal, so reordering the LocalStatus constants
            // would change how existing rows are read.
            dbObj.setLocalStatus(VscoPhoto.LocalStatus.ACTIVE.ordinal());

            DBManager.saveVscoPhoto(context, dbObj);
            Intent broadcastIntent = new Intent("new_image");
            // The id is taken from the loaded row rather than from imageId, although the lookup
            // matched on that UUID.
            broadcastIntent.putExtra("image_id", dbObj.getImageUUID());
            localBroadcastManager.sendBroadcast(broadcastIntent);
        }
        catch (ThumbnailGenerator.ThumbnailGenerationException tge) {
            C.exe(TAG, "Thumbnail generation failed in InitialSyncThumbnailsJob.", tge);
        }
        // The job always returns null, whether it succeeds or fails.
        return null;
    }
}
