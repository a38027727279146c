/*
 * Stores the media ID from a successful request on the activity and starts exporting the image
 * unless the upload was cancelled; the ID is stored even after a cancel.
 */
package com.galledor.cam.grid;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.MediaIdApiResponse;

final class GridUploadMediaIdSuccessCallback implements VsnSuccess {
    final GridUploadActivity activity;

    GridUploadMediaIdSuccessCallback(GridUploadActivity gridUploadActivity) {this.activity = gridUploadActivity;}

    @Override
    public final void call(Object o) {
        MediaIdApiResponse response = (MediaIdApiResponse) o;
        activity.mediaId = response.getMediaId();
        if (!activity.uploadFlag) {
            activity.exportImage();
        }
    }
}
