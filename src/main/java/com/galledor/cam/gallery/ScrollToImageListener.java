/*
 * Once the ordered id list is fetched, scrolls the grid to the row that holds the image id
 * captured at construction. The image's index is turned into a row number by dividing by the
 * column count.
 */
package com.galledor.cam.gallery;

import com.galledor.logging.C;
import com.galledor.cam.sync.DatabaseStringAsyncTask;

import java.util.List;

final class ScrollToImageListener implements DatabaseStringAsyncTask.OnCompleteListener {

    final ImageGridActivity activity;
    final int columnCount;
    final String imageId;

    ScrollToImageListener(ImageGridActivity imageGridActivity, int columnCount) {
        this.activity = imageGridActivity;
        this.columnCount = columnCount;
        // Kept here, because the activity clears its imageId before the ids come back.
        this.imageId = imageGridActivity.imageId;
    }

    @Override
    public final void onComplete(List<String> ids) {
        // For example, index 7 with 3 columns gives 7 / 3 + 1 = 3. An id missing from the list has
        // index -1, which gives 0 for one column and 1 for more columns.
        int position = ids.indexOf(imageId) / columnCount + 1;
        activity.gridLayout.setSelection(position);
    }

    @Override
    public final void onFailure(String error) {
        C.e(ImageGridActivity.logTag, "Failed to fetch current photo IDs with error: " + error);
    }
}
