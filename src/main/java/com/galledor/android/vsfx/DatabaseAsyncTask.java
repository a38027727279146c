/*
 * Base AsyncTask whose doInBackground does nothing. Subclasses override it and set errorMessage on
 * failure. onPostExecute then calls the listener's onComplete, or onFailure with that message, and
 * skips both when the listener is null.
 */
package com.galledor.android.vsfx;

import android.os.AsyncTask;

public class DatabaseAsyncTask extends AsyncTask<Void, Void, Void> {

    /**
     * May be null; onPostExecute checks for that before calling it.
     */
    protected OnCompleteListener listener;
    // If the async task fails, this is used to specify the reason.
    protected String errorMessage;

    public DatabaseAsyncTask(final OnCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(final Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(final Void aVoid) {
        if (listener != null) {
            // A null errorMessage means success, so subclasses must leave it unset unless the work
            // failed.
            if (errorMessage == null) {
                listener.onComplete();
            } else {
                listener.onFailure(errorMessage);
            }
        }
    }
}
