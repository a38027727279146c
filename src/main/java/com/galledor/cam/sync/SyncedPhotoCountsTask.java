/*
 * Computes, on a worker thread, a pair made of the synced-up-to-date photo count and the count of
 * photos with images, both taken from DBManager.
 */
package com.galledor.cam.sync;

import android.content.Context;
import android.util.Pair;

import com.galledor.logging.C;

final class SyncedPhotoCountsTask extends DatabaseIntPairAsyncTask {

    final Context context;

    SyncedPhotoCountsTask(OnCompleteListener listener, Context context) {
        super(listener);
        this.context = context;
    }

    @Override protected final Pair<Integer, Integer> doInBackground(Void... params) {
        Pair<Integer, Integer> result = null;
        try {
            int syncedUpToDate = DBManager.getSyncedUpToDatePhotoCount(context);
            // The long count is narrowed to int. The pair holds (syncedUpToDate, totalPhotos) in
            // that order, for example (12, 40).
            int totalPhotos = (int) DBManager.getVscoPhotosWithImagesCount(context);
            result = new Pair<>(syncedUpToDate, totalPhotos);
        } catch (Exception e) {
            C.exe(DBManager.TAG,
                    "An exception was caught in getSyncedUpToDateAndTotalPhotos.",
                    e);
            this.errorMessage = e.getMessage();
        }
        // Null when either count throws, with the message stored in errorMessage.
        return result;
    }
}
