/*
 * Runs an Android AsyncTask that yields a list of VscoEdit records and reports it on the UI thread
 * to an optional listener. A non-null errorMessage at completion routes to onFailure with that
 * message and drops the list; otherwise onComplete receives the list, which may be null.
 */
package com.galledor.cam.sync;

import android.os.AsyncTask;

import com.galledor.cam.vscodaogenerator.VscoEdit;

import java.util.List;

public class DatabaseVscoEditAsyncTask extends AsyncTask<Void, Void, List<VscoEdit>>{

    protected OnCompleteListener listener;
    protected String errorMessage;

    public interface OnCompleteListener {
        public void onComplete(List<VscoEdit> vscoEdits);
        public void onFailure(String errorMessage);
    }

    public DatabaseVscoEditAsyncTask(OnCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<VscoEdit> doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(List<VscoEdit> edits) {
        if (listener != null) {
            if (errorMessage == null) {
                listener.onComplete(edits);
            } else {
                listener.onFailure(errorMessage);
            }
        }
    }


}
