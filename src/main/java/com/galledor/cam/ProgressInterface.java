package com.galledor.cam;

/**
 * Just call back to update progress to caller.
 */
public interface ProgressInterface {
    /**
     * Reports progress as a value out of max.
     */
    void onProgress(int progress, int max);
}
