package com.galledor.cam.grid;

import co.galledor.vsn.VsnSuccess;

import com.galledor.logging.C;
import com.galledor.cam.analytics.A;

final class GridUploadCompleteCallback implements VsnSuccess {
    final GridUploadActivity activity;
    GridUploadCompleteCallback(GridUploadActivity gridUploadActivity) { this.activity = gridUploadActivity;}

    @Override
    public final void call(Object o) {
        // Order here: log, track uploadEvent, pushPhotoToSync, reload the grid images, then reset
        // the photo check to -1 and null.
        C.i(GridUploadActivity.TAG, "Grid upload successfully completed for media ID: " + activity.mediaId);

        A.with(activity.getApplicationContext()).track(activity.uploadEvent);

        GridUploadActivity.pushPhotoToSync(activity);
        activity.reloadGridImages();

        // Clear the last uploaded photo check
        AccountSettings.setLastUploadedPhotoCheckTimestamp(-1, activity.getApplicationContext());
        AccountSettings.setLastUploadedPhotoUrl(null, activity.getApplicationContext());
    }
}
