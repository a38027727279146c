/*
 * Receives the outcome of the report request started by ReportImageController. Success raises the
 * model's one-shot success notification and records a ContentReportedEvent, while failure raises
 * the error notification. Both outcomes reach ReportImageView only through the model's observers.
 */
package com.galledor.cam.grid.reportimage;

import android.content.Context;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentReportedEvent;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

final class ReportImageCompleteListener implements NetworkTaskWrapper.OnCompleteListener {
    final ReportImageController controller;
    final Context context;
    ReportImageCompleteListener(ReportImageController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void onComplete(JSONObject response) {
        controller.imageModel.setShowReportImageSuccess();
        // The event carries the image id, the fixed type "image" and the site id; both ids are
        // null when the model holds no ImageMeta.
        A.with(context).track(
                new ContentReportedEvent(
                        controller.imageModel.getImageContentId(),
                        "image",
                        controller.imageModel.getImagePublisherId()));
    }

    @Override
    public final void onError(NetworkTaskInterface.NetworkResult errorCode, JSONObject response) {
        // The error code and response body are not inspected, so any failure shows the same error
        // message.
        controller.imageModel.setShowReportImageError();
    }
}
