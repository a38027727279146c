/*
 * Receives the result of a request to delete a synced photo on the server. Success calls
 * finishPush with action 3, which deletes the photo's local files and database record and then
 * broadcasts completion. Failure passes the reply to handlePushError, which stores the error on
 * the photo and saves it.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import org.json.JSONObject;

final class DeletedPhotoPushListener implements NetworkTaskWrapper.OnCompleteListener {

    final VscoPhoto photo;
    final Context context;

    DeletedPhotoPushListener(VscoPhoto photo, Context context) {
        this.photo = photo;
        this.context = context;
    }

    @Override
    public void onComplete(JSONObject json) {
        VscoSyncPusher.finishPush(photo, 3, context);
    }

    @Override
    public void onError(NetworkTaskInterface.NetworkResult result, JSONObject json) {
        C.e(VscoSyncPusher.TAG, String.format("An error occurred while Syncing deleted media: %s",
                json == null ? "" : json.toString()));
        VscoSyncPusher.handlePushError(photo, result, json, context);
    }
}
