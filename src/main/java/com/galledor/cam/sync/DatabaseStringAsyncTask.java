/*
 * Runs an Android AsyncTask whose result, a list of strings, is passed to a listener on the UI
 * thread. onPostExecute picks the callback by errorMessage: while it is null the list goes to
 * onComplete, otherwise only the message goes to onFailure.
 */
package com.galledor.cam.sync;

import android.os.AsyncTask;

import java.util.List;

public class DatabaseStringAsyncTask extends AsyncTask<Void, Void, List<String>> {

    protected OnCompleteListener listener;
    protected String errorMessage;

    public interface OnCompleteListener {
        public void onComplete(List<String> values);
        public void onFailure(String errorMessage);
    }

    public DatabaseStringAsyncTask(OnCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<String> doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(List<String> photos) {
        if (listener != null) {
            if (errorMessage == null) {
                listener.onComplete(photos);
            } else {
                listener.onFailure(errorMessage);
            }
        }
    }

}
