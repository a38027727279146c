/*
 * Receives the displayed photo IDs from an asynchronous database query and sets the activity's
 * grid layout selection from their count; a failure only writes an error log under
 * GridPickerHelper's tag.
 */
package com.galledor.cam.gallery.header;

import com.galledor.logging.C;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.sync.DatabaseStringAsyncTask;

import java.util.List;

// Selects the grid layout based on the number of displayed photo IDs
final class PhotoIdsCompleteListener implements DatabaseStringAsyncTask.OnCompleteListener
{
    final GridPickerHelper helper;
    final ImageGridActivity activity;

    PhotoIdsCompleteListener(GridPickerHelper helper, ImageGridActivity activity)
    {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final void onComplete(List<String> photoIds)
    {
        // With a null activity the result is dropped and the selection stays as it was.
        if (activity != null) {
            // Example: 9 IDs select index 0, while exactly 10 or more select index 1; a null list
            // would throw on size().
            if (photoIds.size() < 10) {
                activity.gridLayout.setSelection(0);
            }
            else {
                activity.gridLayout.setSelection(1);
            }
        }
    }

    @Override
    public final void onFailure(String error)
    {
        C.e(GridPickerHelper.TAG, "Failed to fetch current photo IDs in library with error: " + error);
    }
}
