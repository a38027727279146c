/*
 * Receives the displayed photo ids for the grid activity and scrolls its grid to match; a failure
 * is only logged.
 */
package com.galledor.cam.side_menus;

import com.galledor.logging.C;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.sync.DatabaseStringAsyncTask;

import java.util.List;

final class PhotoIdsListener implements DatabaseStringAsyncTask.OnCompleteListener {

    final GridPhotoIdsClickListener clickListener;

    PhotoIdsListener(GridPhotoIdsClickListener listener) {
        super();
        clickListener = listener;
    }

    @Override
    public final void onComplete(List<String> ids) {
        // Fewer than ten ids selects position 0, otherwise position 1, so 9 ids gives 0 and 10
        // gives 1; the cast holds because the click listener only queries from an
        // ImageGridActivity.
        if (ids.size() < 10) {
            ((ImageGridActivity) clickListener.currentActivity).gridLayout.setSelection(0);
        } else {
            ((ImageGridActivity) clickListener.currentActivity).gridLayout.setSelection(1);
        }

    }

    @Override
    public final void onFailure(String error) {
        C.e(VscoSidePanelActivity.TAG, "Failed to fetch current photo " +
                "IDs with error: " + error);
    }
}
