package com.galledor.cam.utility;

/**
 * Called once a background job has finished.
 */
public interface OnCompleteListener {
    void onComplete();
}
