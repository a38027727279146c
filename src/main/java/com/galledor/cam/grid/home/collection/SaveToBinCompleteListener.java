/*
 * Receives the result of adding an image to the bin. Success needs no action, because the click
 * handler already showed the banner. A failure is logged with the response's error type and
 * description, or with a generic line when there is no body.
 */
package com.galledor.cam.grid.home.collection;

import com.galledor.logging.C;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

final class SaveToBinCompleteListener implements NetworkTaskWrapper.OnCompleteListener {
    final SaveToBinClickListener clickListener;

    SaveToBinCompleteListener(SaveToBinClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onComplete(JSONObject body) {
    }

    @Override
    public final void onError(NetworkTaskInterface.NetworkResult result, JSONObject jsonObject) {
        // The body can be null, so it is checked before any field is read.
        if (jsonObject != null) {
            String errorType = jsonObject.optString("errorType");
            String errorDescription = jsonObject.optString("description");
            C.e(CollectionItemViewHolder.logTag, String.format("API error trying to save image from collection view: %s which means: %s", errorType, errorDescription));
        } else {
            C.e(CollectionItemViewHolder.logTag, "API error trying to save image from " + CollectionItemViewHolder.logTag + ". See error log above.");
        }
    }
}
