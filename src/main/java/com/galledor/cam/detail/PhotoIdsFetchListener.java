/*
 * Receives the ordered photo IDs from a database task and stores them in the model along with the
 * start position of the requested photo. It then reports success or failure to the disk listener.
 */
package com.galledor.cam.detail;

import com.galledor.logging.C;
import com.galledor.cam.sync.DatabaseStringAsyncTask;

import java.util.List;

final class PhotoIdsFetchListener implements DatabaseStringAsyncTask.OnCompleteListener {
    final String photoId;
    final LibraryDetailModel model;
    final OnDiskIoFinishedListener listener;

    PhotoIdsFetchListener(LibraryDetailModel modelIn, String photoIdIn, OnDiskIoFinishedListener listenerIn) {
        model = modelIn;
        photoId = photoIdIn;
        listener = listenerIn;
    }

    @Override
    public final void onComplete(List<String> result) {
        model.imageIds = result;
        model.startPosition = model.imageIds.indexOf(photoId);
        // For example, with IDs [a, b, c], a photo ID of b gives 1, while an unknown ID gives -1,
        // which becomes 0.
        model.startPosition = model.startPosition == -1 ? 0 : model.startPosition;   // Fall back to the first photo when not found

        // The model is filled before notifying, because the listener goes on to prepare the pager
        // from it.
        listener.onFinished();
    }

    @Override
    public final void onFailure(String errorMessage) {
        String message = "Failed to fetch current photo IDs with error: " + errorMessage;
        C.exe(LibraryDetailModel.logTag, message, new Exception("Failed to fetch library photo IDs."));

        // The listener gets a fixed message, while the database error text goes only to C.exe.
        listener.onError("Failed to fetch library photos!");
    }
}
