/*
 * Continues the added-photo flow once the photos carrying their new SyncMedia IDs are saved. It
 * takes the batch and context from the AddedPhotosPushListener and hands them to
 * VscoSyncPusher.pushUpdatedPhotos.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.List;

final class AddedPhotosSavedListener implements DatabaseAsyncTask.OnCompleteListener {

    final AddedPhotosPushListener listener;

    AddedPhotosSavedListener(AddedPhotosPushListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        List<VscoPhoto> photos = listener.list;
        Context appContext = listener.context;
        VscoSyncPusher.pushUpdatedPhotos(photos, appContext);
    }

    @Override
    public void onFailure(String errorMessage) {
        // If the save fails, the photos are not pushed.
        C.e(VscoSyncPusher.TAG, "Failed to save VscoPhotos in pushAddedPhotosToSync.");
    }
}
