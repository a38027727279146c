/*
 * Reacts to filter changes from the studio header. A library filter change clears the selection
 * and reloads the grid. A bin filter change is passed, with its bin id, to the activity's bin
 * controller.
 */
package com.galledor.cam.gallery;

import com.galledor.cam.gallery.header.StudioHeaderListener;

final class StudioHeaderActionListener implements StudioHeaderListener {

    final ImageGridActivity activity;

    StudioHeaderActionListener(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    @Override
    public final void onUpdateLibraryFilter() {
        // The selection is cleared before the grid reloads.
        activity.clearSelected();
        activity.resetImageGrid();
    }

    @Override
    public final void onUpdateBinFilter(String binId) {
        activity.binController.updateBinFilter(binId);
    }

}
