/*
 * Saves a list of photos on a worker thread by running SaveVscoPhotosRunnable inside one session
 * transaction. The runnable reads this task's session, photos and context fields directly.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.vscodaogenerator.DaoSession;

import java.util.List;

/**
 * AsyncTask class that will perform saveVscoPhotos on another thread
 */
final class SaveVscoPhotosTask extends DatabaseAsyncTask {

    final DaoSession session;
    final List photos;
    final Context context;

    SaveVscoPhotosTask(
            OnCompleteListener listener,
            DaoSession session,
            List photos,
            Context context) {
        super(listener);
        this.session = session;
        this.photos = photos;
        this.context = context;
    }

    @Override protected final Void doInBackground(Void... params) {
        try {
            // runInTx commits only if the runnable finishes. An exception from any save rolls back
            // every save in the batch and is caught below.
            session.runInTx(new SaveVscoPhotosRunnable(this));
        } catch (Exception e) {
            C.exe(DBManager.TAG,
                    "An exception was caught in saveVscoPhotos.",
                    e);
            this.errorMessage = e.getMessage();
        }
        return null;
    }
}
