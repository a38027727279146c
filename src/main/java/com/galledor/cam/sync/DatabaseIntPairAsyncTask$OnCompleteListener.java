package com.galledor.cam.sync;

import android.util.Pair;

/**
 * results can be null; on failure onFailure receives the task's errorMessage instead.
 */
public interface DatabaseIntPairAsyncTask$OnCompleteListener {
        void onComplete(Pair<Integer, Integer> results);
        void onFailure(String message);
    }
