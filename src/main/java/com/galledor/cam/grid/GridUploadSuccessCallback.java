/*
 * When its request succeeds and the upload has not been cancelled, stops the upload attempt event
 * with SUCCESS and starts the image upload.
 */
package com.galledor.cam.grid;

import co.galledor.vsn.VsnSuccess;

import com.galledor.cam.analytics.events.AttemptEvent;

final class GridUploadSuccessCallback implements VsnSuccess {
    final GridUploadActivity activity;
    GridUploadSuccessCallback(GridUploadActivity gridUploadActivity) {this.activity=gridUploadActivity;}

    @Override
    public final void call(Object o) {
        // The cancel button holds this same lock, so uploadFlag cannot change between the check
        // and startUpload.
        synchronized (activity) {
            if (!activity.uploadFlag) {
                activity.uploadEvent
                        .stop(AttemptEvent.Result.SUCCESS);
                activity.startUpload();
            }
        }
    }
}
