/*
 * Same shape as DatabaseAsyncTask, but it carries a pair of Integers. On the main thread, the pair
 * returned by doInBackground goes to onComplete unless errorMessage was set, in which case
 * onFailure receives the message. The base doInBackground returns null, so without an override
 * onComplete gets null.
 */
package com.galledor.cam.sync;

import android.os.AsyncTask;
import android.util.Pair;

public class DatabaseIntPairAsyncTask extends AsyncTask<Void, Void, Pair<Integer, Integer>> {

    protected DatabaseIntPairAsyncTask.OnCompleteListener listener;

    protected String errorMessage;

    public DatabaseIntPairAsyncTask(DatabaseIntPairAsyncTask.OnCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected Pair<Integer, Integer> doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Pair<Integer, Integer> aVoid) {
        if(listener != null) {
            if (errorMessage == null) {
                // The pair is passed through as it is; null or null members are not checked here.
                listener.onComplete(aVoid);
            } else {
                listener.onFailure(errorMessage);
            }
        }
    }

    public interface OnCompleteListener {
        void onComplete(Pair<Integer, Integer> results);
        void onFailure(String message);
    }
}
