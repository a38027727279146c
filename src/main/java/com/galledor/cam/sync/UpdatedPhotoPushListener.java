/*
 * Receives the result of an update request for one photo. Success hands the reply to
 * VscoSyncPusher.onFinishUpload, which merges the returned SyncMedia into the photo and finishes
 * the push. Failure passes the reply to handlePushError, which stores the error on the photo and
 * records the network result.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import org.json.JSONObject;

final class UpdatedPhotoPushListener implements NetworkTaskWrapper.OnCompleteListener {

    final VscoPhoto photo;
    final Context context;

    UpdatedPhotoPushListener(VscoPhoto photo, Context context) {
        this.photo = photo;
        this.context = context;
    }

    @Override
    public void onComplete(JSONObject json) {
        VscoSyncPusher.onFinishUpload(json, photo, context);
    }

    @Override
    public void onError(NetworkTaskInterface.NetworkResult result, JSONObject json) {
        C.e(VscoSyncPusher.TAG, String.format("An error occurred pushing updated photos to Sync: %s",
                json == null ? "" : json.toString()));
        VscoSyncPusher.handlePushError(photo, result, json, context);
    }
}
