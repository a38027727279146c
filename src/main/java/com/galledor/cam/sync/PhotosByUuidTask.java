/*
 * Deletes the stored photos for a list of image UUIDs on a background thread by running
 * PhotosByUuidRunnable through DaoSession.runInTx, so every lookup and the deletion share one
 * transaction. Failures show up only in errorMessage, which the runnable sets.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.cam.utility.GreenDAOHelper;

import java.util.List;

final class PhotosByUuidTask extends DatabaseAsyncTask {

    final Context context;
    final List uuids;

    PhotosByUuidTask(DatabaseAsyncTask.OnCompleteListener listener,
                     Context context,
                     List uuids) {
        super(listener);
        this.context = context;
        this.uuids = uuids;
    }

    @Override
    protected Void doInBackground(final Void... params) {
        GreenDAOHelper helper = GreenDAOHelper.getInstance(context);
        helper.getDaoSession().runInTx(new PhotosByUuidRunnable(this));

        return null;
    }
}
