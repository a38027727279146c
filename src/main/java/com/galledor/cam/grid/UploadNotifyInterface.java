/*
 * Callbacks for reporting upload failure or progress and for reloading the grid images.
 */
package com.galledor.cam.grid;

public interface UploadNotifyInterface {
    void showUploadFailed();
    void showUploadProgress();
    void reloadGridImages();
}
