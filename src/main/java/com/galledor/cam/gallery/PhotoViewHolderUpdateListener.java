/*
 * After a photo id fetch, finds the grid row that holds one photo and clears that photo's syncing
 * state in the row's view holder. A failed fetch is logged, and the whole grid is reset instead.
 */
package com.galledor.cam.gallery;

import android.view.View;

import com.galledor.logging.C;
import com.galledor.cam.sync.DatabaseStringAsyncTask;
import com.galledor.cam.utility.PhotosViewHolder;

import java.util.List;

final class PhotoViewHolderUpdateListener implements DatabaseStringAsyncTask.OnCompleteListener {

    final ImageGridActivity activity;
    final String photoId;

    PhotoViewHolderUpdateListener(ImageGridActivity imageGridActivity, String imageId) {
        this.activity = imageGridActivity;
        this.photoId = imageId;
    }

    @Override
    public final void onComplete(List<String> ids) {
        int bitmapPosition = ImageGridActivity.indexOfImageId(ids, photoId);
        // An index of -1 means the photo is not in the list, so there is nothing to clear.
        if (bitmapPosition != -1) {
            int position = ImageGridActivity.getRowPosition(activity, bitmapPosition);

            // The photo's list index is first turned into a row position, and only a row view
            // returned for that position is updated.
            View row = ImageGridActivity.getVisibleChildView(position, activity.gridLayout);
            // When no view is returned for that position, nothing is changed.
            if (row != null) {
                PhotosViewHolder holder = (PhotosViewHolder) row.getTag();

                // A row without a PhotosViewHolder tag is skipped.
                if (holder != null) {
                    ImageGridActivity.clearSyncingState(holder, photoId);
                }
            }
        }
    }

    @Override
    public final void onFailure(String error) {
        C.e(ImageGridActivity.logTag, "Failed to fetch current photo IDs with error: " + error);
        activity.resetImageGrid(false);
    }
}
