package com.galledor.cam.sync;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.logging.C;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The VscoSyncPuller keeps the library in synch with the Vsco Sync Server.
 */
public class VscoSyncPuller {
    static String TAG = VscoSyncPuller.class.getSimpleName();

    /**
     * Volatile so that isPulling() sees the latest write from any thread.
     */
    static volatile boolean isPulling = false;

    /**
     * Splits the pulled SyncMedias into ones that are new to the library and ones
     * that already exist, then imports the new ones and updates the existing ones.
     */
    static void syncMediasWithLibrary(Context ctx, List<SyncMedia> syncMedias){
        C.i(TAG, "Pulled for Sync. Syncing " + syncMedias.size() + " SyncMedia objects with VscoPhotos.");

        //after the lookup below only medias without a local photo remain here
        HashMap<String, SyncMedia> newMedias = new HashMap<>();
        for (SyncMedia m : syncMedias) {
            newMedias.put(m.getMediaId(), m);
        }

        for (Iterator iterator = DBManager.getVscoPhotosFromSyncMediaIds(ctx, new ArrayList<>(newMedias.keySet()))
                .iterator(); iterator.hasNext();) {
            VscoPhoto photo = (VscoPhoto) iterator.next();
            newMedias.remove(photo.getSyncMediaId());
        }

        // What remains in syncMedias is the list of medias that already have a local photo.
        syncMedias.removeAll(newMedias.values());
        importNewSyncMedia(new ArrayList<>(newMedias.values()), ctx);
        updateExistingPhotos(ctx, syncMedias);
    }

    public static void pullChangesSinceLastTimestamp(final Context context,final String syncTag){
        // Set before the request starts. The flag is not cleared in this class.
        isPulling=true;
        VscoSyncNetworkController.checkForSyncUpdatesSinceTimestamp(SyncState
                .getLastSyncTimestamp(context), context, new SyncPullListener(context), syncTag);
    }

    public static void pullSyncDataAndEnableIfUserHasSynced(final Context context,final String syncTag){
        isPulling=true;
        // A timestamp of 0 asks for changes from the very beginning, up to 100 of them.
        VscoSyncNetworkController.checkForSyncUpdatesSinceTimestamp(0l,
                context, new SyncEnableCheckListener(context), syncTag);
    }

    static void updateExistingPhotos(Context ctx, List<SyncMedia> syncMedias){
        C.i(TAG,"Updating "+syncMedias.size()+" existing photos in Library.");

        for(SyncMedia m:syncMedias){
            //we have it in the library, so update the edits
            List<VscoPhoto> photoList = DBManager.getVscoPhotoFromSyncMediaId
                    (ctx,m.getMediaId());

            if(!photoList.isEmpty()) {

                // Only the first photo with this media id is updated.
                VscoPhoto photo = photoList.get(0);

                //create a new photo from the syncMedia so we supersede the current one
                VscoPhoto updatedPhoto = new VscoPhoto(photo);
                updatedPhoto.updateFromSyncMedia(m);

                // Deleted photos are not saved. deletePhoto removes them instead.
                if (!updatedPhoto.isDeleted()) {
                    DBManager.saveVscoPhoto(ctx, updatedPhoto);
                }

                if (updatedPhoto.isDeleted()) {
                    //if it was deleted in sync, trigger delete locally
                    C.i(TAG, "Deleting photo because of Sync: " +
                            photo.getImageUUID());

                    CamLibrary.deletePhoto(photo.getImageUUID(), ImageCache.getInstance(ctx), ctx,
                            new DeleteImageListener(photo, ctx));

                } else {

                    // Thumbnails are rebuilt only when the synced edits differ from the local
                    // ones.
                    if (photo.isEditedSync(updatedPhoto)) {
                        C.i(TAG, "Applying synced edits to photo: " + photo
                                .getImageUUID());
                        ImageCache imageCache = ImageCache.getInstance(ctx);
                        imageCache.addFilteredThumbnailsJob(ctx,
                                updatedPhoto.getImageUUID(),
                                LocalBroadcastManager.getInstance(ctx));
                    }

                    if (photo.isFlagChanged(updatedPhoto)) {
                        C.i(TAG, "Flag changed from sync: " + photo.getImageUUID
                                () + " to: " + updatedPhoto.isFlagged());
                        if (photo.getSyncHash() == null) {
                            //there have been local modifications so do not overwrite the
                            // flag from sync
                            updatedPhoto.setIsFlagged(photo.getIsFlagged());
                            // Saved a second time so that the kept local flag replaces the synced
                            // one written above.
                            DBManager.saveVscoPhoto(ctx, updatedPhoto);
                            C.i(TAG, "Flag preserved: " + photo.getImageUUID() + " to: " +
                                    photo.isFlagged());
                        }
                        // Broadcast whether the synced flag was applied or the local one was kept.
                        broadcastImageAction("flag_image",
                                photo.getImageUUID(), ctx);
                    }
                }
            }
            //else not delete, but also no presence to update
        }
    }

    static void importNewSyncMedia(List<SyncMedia> syncMedias, Context ctx){
        C.i(TAG,"Importing "+syncMedias.size()+" new SyncMedias into Library.");

        //sort the incoming data before importing
        Collections.sort(syncMedias, new ImportDateComparator());

        //import new images into local library
        for(SyncMedia m:syncMedias){
            // Only media with sync status 1 are imported. All other statuses are logged and
            // skipped.
            if(m.getSyncStatus()==1){
                // The image file is created first because the new photo's UUID is taken from the
                // file path.
                File f = CamLibrary.saveNewImageFile(ctx);
                String imageUUID = CamLibrary.getIDFromPath(f.getAbsolutePath());
                CamLibrary.createVscoPhotoForSyncMedia(imageUUID, m, ctx);

                //download the image from the sync service
                //fetch the photo we just created to pass to the download job
                VscoPhoto p = DBManager.getVSCOPhotoFromUUID(ctx,imageUUID);
                VscoSync.addJobToDownloadQueue(new SyncDownloadJob(p, ctx));
            }
            else{
                C.i(TAG,"Skipping sync media: "+m.getMediaId()+" " +
                        "because it has status: "+m.getSyncStatus());
            }
        }
    }


    static void broadcastImageAction(String type, String imageId, Context ctx) {
        LocalBroadcastManager lm = LocalBroadcastManager.getInstance(ctx);
        Intent intentBroadcast = new Intent(type);
        // With a null id the broadcast is sent without the "image_id" extra.
        if (imageId != null) {
            intentBroadcast.putExtra("image_id", imageId);
        }
        lm.sendBroadcast(intentBroadcast);
    }


    public static boolean isPulling() {
        return isPulling;
    }
}
