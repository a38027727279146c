/*
 * Handles the result of publishing a set of picked images to a collection. On success it reloads
 * the personal collection and sends one analytics event per image, carrying that image's id and
 * site id. On failure it only logs, using the error type and description from the response body
 * when a body is present.
 */
package com.galledor.cam.grid.home.collection;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.PersonalCollectionPublishedToEvent;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;

import java.util.List;

import org.json.JSONObject;

final class PublishCompleteListener implements NetworkTaskWrapper.OnCompleteListener {
    final PersonalCollectionController controller;
    final Context context;
    final List<ImageMeta> list;

    PublishCompleteListener(PersonalCollectionController controller, Context context, List<ImageMeta> list) {
        this.controller = controller;
        this.context = context;
        this.list = list;
    }

    @Override
    public final void onComplete(JSONObject taskResponse) {
        controller.refreshCollectionMedias(context);

        // One event per published image, so publishing three images records three separate events.
        for (ImageMeta imageMeta : list) {
            A.with(context)
                    .track(new PersonalCollectionPublishedToEvent(imageMeta.getImageId(), imageMeta.getSiteId()));
        }
    }

    @Override
    public final void onError(NetworkTaskInterface.NetworkResult result, JSONObject jsonObject) {
        if (jsonObject != null) {
            // optString does not throw on a missing key, so a body that lacks these fields still
            // produces a log line.
            String errorType = jsonObject.optString("errorType");
            String errorDescription = jsonObject.optString("description");
            C.e(PersonalCollectionController.logTag, String.format("API error trying to publish images to collection from Personal Collection view picker: %s which means: %s", errorType, errorDescription));
        } else {
            C.e(PersonalCollectionController.logTag, "Error trying to publish images to collection from view picker with null error message");
        }
    }
}
