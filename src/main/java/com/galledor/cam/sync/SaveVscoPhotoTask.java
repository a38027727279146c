/*
 * Saves one photo through DBManager.saveVscoPhoto on an AsyncTask worker thread and stores
 * whatever string that call returns as the error message.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.cam.vscodaogenerator.VscoPhoto;

final class SaveVscoPhotoTask extends DatabaseAsyncTask {

    final Context context;
    final VscoPhoto photo;

    SaveVscoPhotoTask(
            OnCompleteListener listener,
            Context context,
            VscoPhoto photo) {
        super(listener);
        this.context = context;
        this.photo = photo;
    }

    @Override protected final Void doInBackground(Void... params) {
        errorMessage = DBManager.saveVscoPhoto(context, photo);
        // There is no value to deliver; in this class, success or failure shows only through
        // errorMessage.
        return null;
    }
}
