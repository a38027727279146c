package com.galledor.cam.sync;

/**
 * Per task only one of these is called, on the main thread, and only when a listener was given.
 */
public interface DatabaseAsyncTask$OnCompleteListener {
        void onComplete();
        void onFailure(String message);
    }
