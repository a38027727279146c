/*
 * Handles the network result of deleting one image from the personal collection. On success it
 * logs the image id and, if the activity still exists, closes the detail view, reloads the
 * collection and marks the bin as needing a refresh. On failure it puts a localized error message
 * into the controller's model, which reaches observers once as a one-shot value.
 */
package com.galledor.cam.grid.home.collection;

import android.app.Activity;

import com.galledor.logging.C;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.utility.SettingsProcessor;

import java.lang.ref.WeakReference;

import com.galledor.cam.R;

import org.json.JSONObject;

final class DeleteCompleteListener implements NetworkTaskWrapper.OnCompleteListener {
    final PersonalCollectionController controller;
    final String imageId;
    /**
     * Held through a weak reference; both callbacks skip all work once it has been cleared.
     */
    final WeakReference activityRef;

    DeleteCompleteListener(PersonalCollectionController controller, String imageId, WeakReference activityRef) {
        this.controller = controller;
        this.imageId = imageId;
        this.activityRef = activityRef;
    }

    @Override
    public final void onComplete(JSONObject taskResponse) {

        C.i(PersonalCollectionController.logTag, "Deleted image: " + imageId);

        Activity activity = (Activity) activityRef.get();

        if (activity != null) {
            controller.detailController.hideDetailView(false);
            controller.refreshCollectionMedias(activity);
            SettingsProcessor.setBinNeedsRefresh(activity, true);
        }
    }

    @Override
    public final void onError(NetworkTaskInterface.NetworkResult result, JSONObject jsonObject) {

        Activity activity = (Activity) activityRef.get();

        if (activity != null) {
            controller.model.setErrorMessage(activity.getResources().getString(R.string.personal_collection_delete_fail));
        }

    }
}
