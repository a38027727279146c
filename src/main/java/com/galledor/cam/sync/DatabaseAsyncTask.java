/*
 * Base AsyncTask for database work that produces no result. onPostExecute, on the main thread,
 * calls onFailure if errorMessage was set during the background work, and onComplete otherwise. A
 * null listener skips both callbacks.
 */
package com.galledor.cam.sync;

import android.os.AsyncTask;

public class DatabaseAsyncTask extends AsyncTask<Void, Void, Void> {

    protected DatabaseAsyncTask.OnCompleteListener listener;

    protected String errorMessage;

    public DatabaseAsyncTask(DatabaseAsyncTask.OnCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // This base version does no work, so errorMessage stays null and onComplete fires.
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if(listener != null) {
            if (errorMessage == null) {
                listener.onComplete();
            } else {
                listener.onFailure(errorMessage);
            }
        }
    }

    public interface OnCompleteListener {
        void onComplete();
        void onFailure(String message);
    }
}
