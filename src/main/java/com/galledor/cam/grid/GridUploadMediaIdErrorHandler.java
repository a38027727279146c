/*
 * Runs when fetching a new media ID fails: it only logs the failure and stores a generic
 * image-error message on the activity, and shows nothing itself.
 */
package com.galledor.cam.grid;

import co.galledor.vsn.SimpleVsnError;

import com.galledor.logging.C;

import com.galledor.cam.R;

final class GridUploadMediaIdErrorHandler extends SimpleVsnError {
    final GridUploadActivity activity;
    GridUploadMediaIdErrorHandler(GridUploadActivity gridUploadActivity) {this.activity = gridUploadActivity;}

    @Override
    protected final void prepareToHandleError() {
        C.e(GridUploadActivity.TAG, "An error occurred while fetching new media ID.");
        activity.errorMessage = activity.getString(R.string.grid_upload_image_error);
    }
}
