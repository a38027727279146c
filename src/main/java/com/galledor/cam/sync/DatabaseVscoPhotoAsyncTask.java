/*
 * Runs an Android AsyncTask that produces a list of VscoPhoto records and delivers it on the UI
 * thread. onPostExecute reads errorMessage as it stands at completion to choose between onFailure
 * and onComplete.
 */
package com.galledor.cam.sync;

import android.os.AsyncTask;

import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.List;

public class DatabaseVscoPhotoAsyncTask extends AsyncTask<Void, Void, List<VscoPhoto>> {

    protected OnCompleteListener listener;
    protected String errorMessage;

    public interface OnCompleteListener{
        public void onComplete(List<VscoPhoto> photos);
        public void onFailure(String errorMessage);
    }

    public DatabaseVscoPhotoAsyncTask(OnCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<VscoPhoto> doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(List<VscoPhoto> photos) {
        // Without a listener the result is discarded and no callback runs.
        if (listener != null) {
            if (errorMessage == null) {
                listener.onComplete(photos);
            } else {
                listener.onFailure(errorMessage);
            }
        }
    }
}
