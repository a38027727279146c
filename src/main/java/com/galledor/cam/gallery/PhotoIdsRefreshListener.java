/*
 * Completion callback for a photo id fetch that hands the whole id list to
 * ImageGridActivity.populateGrid. On failure it only logs the error and leaves the grid as it was.
 */
package com.galledor.cam.gallery;

import com.galledor.logging.C;
import com.galledor.cam.sync.DatabaseStringAsyncTask;

import java.util.List;

final class PhotoIdsRefreshListener implements DatabaseStringAsyncTask.OnCompleteListener {
    final ImageGridActivity activity;

    PhotoIdsRefreshListener(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    @Override
    public final void onComplete(List<String> strings) {
        ImageGridActivity.populateGrid(activity, strings);
    }

    @Override
    public final void onFailure(String error) {
        C.e(ImageGridActivity.logTag, "Failed to fetch current photo IDs with error: " + error);
    }
}
