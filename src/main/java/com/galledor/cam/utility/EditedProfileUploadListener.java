/*
 * Completion callback for the edited-profile upload request: a successful response goes to
 * SitesNetworkController.uploadEditedProfileOnComplete with the stored context and save listener,
 * and an error result with its response goes to uploadEditedProfileOnError with the save listener.
 * It only carries these two references into the static handlers.
 */
package com.galledor.cam.utility;

import android.content.Context;

import com.galledor.cam.grid.GridManager.SaveDataInterface;

import org.json.JSONObject;

final class EditedProfileUploadListener implements NetworkTaskWrapper.OnCompleteListener {

    final Context context;
    final SaveDataInterface saveListener;

    EditedProfileUploadListener(Context context, SaveDataInterface saveListener) {
        this.context = context;
        this.saveListener = saveListener;
    }

    @Override
    public final void onComplete(JSONObject response) {
        SitesNetworkController.uploadEditedProfileOnComplete(response, context, saveListener);
    }

    @Override
    public final void onError(NetworkTaskInterface.NetworkResult result, JSONObject response) {
        SitesNetworkController.uploadEditedProfileOnError(result, response, saveListener);
    }
}
