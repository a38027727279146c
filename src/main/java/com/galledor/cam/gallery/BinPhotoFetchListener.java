/*
 * Takes the ordered photo id list returned by a database fetch and refreshes the grid cell that
 * shows one photo at the cached size given at construction. When that photo is first in the list,
 * the header's bin-to-library icon is also set to it.
 */
package com.galledor.cam.gallery;

import com.galledor.logging.C;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.sync.DatabaseStringAsyncTask;

import java.util.List;

final class BinPhotoFetchListener implements DatabaseStringAsyncTask.OnCompleteListener {

    final ImageGridActivity activity;
    final String photoId;
    final CachedSize size;

    BinPhotoFetchListener(ImageGridActivity imageGridActivity, String photoId, CachedSize size) {
        this.activity = imageGridActivity;
        this.photoId = photoId;
        this.size = size;
    }

    @Override
    public final void onComplete(List<String> ids) {
        int bitmapPosition = ImageGridActivity.indexOfImageId(ids, photoId);
        // An index of -1 means the photo is not in the list, so no row is refreshed.
        if (bitmapPosition != -1) {
            ImageGridActivity.refreshImageAtPosition(activity, ImageGridActivity.getRowPosition(activity, bitmapPosition), photoId, size);
        }
        // Index 0 is the first id in the fetched list, and only that case changes the header icon.
        if (bitmapPosition == 0) {
            activity.studioHeaderView.setBinToLibIcon(photoId);
        }
    }

    @Override
    public final void onFailure(String error) {
        C.e(ImageGridActivity.logTag, "Failed to fetch current photo IDs with error: " + error);
    }
}
