/*
 * Receives the result of exporting the picked image: a finished file is uploaded unless the upload
 * was cancelled, and a failed export is logged with an exception and reported through the
 * upload-failed view.
 */
package com.galledor.cam.grid;

import com.galledor.logging.C;
import com.galledor.cam.utility.ExportImageForUploadAsyncTask;

import java.io.File;

import com.galledor.cam.R;

final class GridUploadExportListener implements ExportImageForUploadAsyncTask.OnCompleteListener {
    final GridUploadActivity activity;
    GridUploadExportListener(GridUploadActivity gridUploadActivity) {this.activity = gridUploadActivity;}

    @Override
    public final void onComplete(File file) {
        // The cancel button sets uploadFlag, so an export that finishes after a cancel is dropped
        // instead of uploaded.
        if (!activity.uploadFlag) {
            activity.uploadImageFromStream(file);
        }
    }

    @Override
    public final void onFailure() {
        C.exe(GridUploadActivity.TAG, "An error occurred while exporting an image for upload: " + activity.pickedImage,
            new Exception("export"));
        // The failure is shown as the upload errors are; dismissing it closes the screen.
        activity.errorMessage = activity.getString(R.string.grid_upload_image_error);
        activity.showUploadFailed();
    }
}
