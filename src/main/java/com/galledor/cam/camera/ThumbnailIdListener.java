/*
 * Receives the string results of a database query for the last taken photo and stores the first
 * returned id as the model's thumbnail image id.
 */
package com.galledor.cam.camera;

import com.galledor.logging.C;
import com.galledor.cam.sync.DatabaseStringAsyncTask;

import java.util.List;

final class ThumbnailIdListener implements DatabaseStringAsyncTask.OnCompleteListener {
    final CameraViewController controller;

    ThumbnailIdListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onComplete(List<String> results) {
        // Null or empty results leave the current thumbnail unchanged, and any ids after the first
        // are ignored.
        if (results != null && !results.isEmpty()) {
            controller.model.setThumbnailImageId(results.get(0));
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
        // A failure is only logged, and the model stays as it was.
        C.e(CameraViewController.TAG, "Failed to fetch the last taken photo id.");
    }
}
