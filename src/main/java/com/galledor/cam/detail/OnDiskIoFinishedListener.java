/*
 * Callback pair for asynchronous disk loads: onFinished on success, or onError with a message that
 * the shown implementations display to the user.
 */
package com.galledor.cam.detail;

public interface OnDiskIoFinishedListener {
    void onFinished();
    void onError(String errorMessage);
}
