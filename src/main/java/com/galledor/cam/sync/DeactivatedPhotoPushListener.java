/*
 * Receives the result of a request to deactivate a photo that is already synced. Success calls
 * finishPush with action 4, which clears the needed action and last error, saves the photo and
 * broadcasts completion. Failure passes the reply to VscoSyncPusher.handlePushError, which stores
 * the error on the photo.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import org.json.JSONObject;

final class DeactivatedPhotoPushListener implements NetworkTaskWrapper.OnCompleteListener {

    final VscoPhoto photo;
    final Context context;

    DeactivatedPhotoPushListener(VscoPhoto photo, Context context) {
        this.photo = photo;
        this.context = context;
    }

    @Override
    public void onComplete(JSONObject json) {
        VscoSyncPusher.finishPush(photo, 4, context);
    }

    @Override
    public void onError(NetworkTaskInterface.NetworkResult result, JSONObject json) {
        C.e(VscoSyncPusher.TAG, String.format("An error occurred while Syncing deleted media: %s",
                json == null ? "" : json.toString()));
        VscoSyncPusher.handlePushError(photo, result, json, context);
    }
}
